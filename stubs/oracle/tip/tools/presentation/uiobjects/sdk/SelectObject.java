// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.List;

/** A drop-down or radio choice. */
public class SelectObject implements UIObject {

    private final List<ISelectItem> items;
    private String selectedValue;

    public SelectObject(List<ISelectItem> items, String selectedValue) {
        this.items = items;
        this.selectedValue = selectedValue;
    }

    public List<ISelectItem> getItems() {
        return items;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }
}
