// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** One field of a page: its name, label and value object, and how it is shown. */
public class EditField {

    public enum LabelFieldLayout { ONE_ROW_LAYOUT, TWO_ROW_LAYOUT }

    public enum LabelFieldAlignment { LEFT_LEFT }

    private final String name;
    private final String label;
    private final String tip;
    private final boolean required;
    private final boolean disabled;
    private final UIObject object;
    private final LabelFieldLayout layout;
    private final String helpText;
    private final int row;
    private final LabelFieldAlignment alignment;

    public EditField(String name, String label, String tip, boolean required, boolean disabled,
                     UIObject object, LabelFieldLayout layout, String helpText, int row,
                     LabelFieldAlignment alignment) {
        this.name = name;
        this.label = label;
        this.tip = tip;
        this.required = required;
        this.disabled = disabled;
        this.object = object;
        this.layout = layout;
        this.helpText = helpText;
        this.row = row;
        this.alignment = alignment;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public UIObject getObject() {
        return object;
    }

    public static Map<String, EditField> getFieldMap(EditField[] fields) {
        Map<String, EditField> map = new LinkedHashMap<String, EditField>();
        for (EditField field : fields) {
            map.put(field.getName(), field);
        }
        return map;
    }

    public static Map<String, UIObject> getObjectMap(EditField[] fields) {
        Map<String, UIObject> map = new LinkedHashMap<String, UIObject>();
        for (EditField field : fields) {
            map.put(field.getName(), field.getObject());
        }
        return map;
    }
}
