// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Builds the fields of a page and their value objects, and reads a field's current value. */
public class UIFactory {

    public static ISelectItem createSelectItem(String label, String value) {
        return () -> value;
    }

    public static UIObject createSeparatorObject() {
        return new UIObject() { };
    }

    public static TextBoxObject createTextBox(String value, int maxLength, String blurText) {
        return new TextBoxObject(value);
    }

    public static TextBoxObject createTextBox(String value, Boolean readOnly) {
        return new TextBoxObject(value);
    }

    public static TextBoxObject createTextArea(String value, int columns, int rows, boolean readOnly) {
        return new TextBoxObject(value);
    }

    public static SelectObject createSelectObject(String[] labels, String[] values, String current,
                                                  int displayType, Boolean required) {
        List<ISelectItem> items = new ArrayList<ISelectItem>(values.length);
        for (int i = 0; i < values.length; i++) {
            items.add(createSelectItem(labels[i], values[i]));
        }
        return new SelectObject(items, current);
    }

    public static SelectObject createSelectObject(List<ISelectItem> items, boolean multiSelect, String label,
                                                  String current, boolean required, boolean searchable,
                                                  String filterText, UIObject sideControl, String style) {
        return new SelectObject(items, current);
    }

    public static SelectObject createSelectObject(List<ISelectItem> items, boolean multiSelect, String label,
                                                  String current, boolean required, boolean searchable,
                                                  String filterText, UIObject sideControl, String tip,
                                                  String style, int visibleRows) {
        return new SelectObject(items, current);
    }

    public static ButtonObject createButtonObject(boolean enabled, String label) {
        return new ButtonObject();
    }

    public static FileBrowserObject createFileBrowser(byte[] value, int size, boolean showPreview,
                                                      int previewRows, int previewColumns,
                                                      boolean editable, boolean required) {
        return new FileBrowserObject(value);
    }

    public static EditField createEditField(String name, String label, String tip, UIObject object) {
        return createEditField(name, label, tip, false, false, object, null);
    }

    public static EditField createEditField(String name, String label, String tip, boolean required,
                                            boolean disabled, UIObject object,
                                            EditField.LabelFieldLayout layout) {
        return createEditField(name, label, tip, required, disabled, object, layout, null, null);
    }

    public static EditField createEditField(String name, String label, String tip, boolean required,
                                            boolean disabled, UIObject object,
                                            EditField.LabelFieldLayout layout, String helpText,
                                            EditField.LabelFieldAlignment alignment) {
        return createEditField(name, label, tip, required, disabled, object, layout, helpText, -1, alignment);
    }

    public static EditField createEditField(String name, String label, String tip, boolean required,
                                            boolean disabled, UIObject object,
                                            EditField.LabelFieldLayout layout, String helpText, int row,
                                            EditField.LabelFieldAlignment alignment) {
        return new EditField(name, label, object);
    }

    /**
     * Gives the current value of the named field: a text box's text, a choice's selected value, a
     * file browser's content as text; null for a field that is not there or holds no value.
     */
    public static String getStringValue(Map<String, UIObject> objects, String name) {
        UIObject object = objects.get(name);
        if (object instanceof TextBoxObject) {
            return ((TextBoxObject)object).getValue();
        }
        if (object instanceof SelectObject) {
            return ((SelectObject)object).getSelectedValue();
        }
        if (object instanceof FileBrowserObject && ((FileBrowserObject)object).getValue() != null) {
            return new String(((FileBrowserObject)object).getValue(), StandardCharsets.UTF_8);
        }
        return null;
    }
}
