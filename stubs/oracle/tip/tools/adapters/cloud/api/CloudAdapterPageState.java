// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.adapters.cloud.api;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;

public class CloudAdapterPageState {

    private UIError[] uiErrors;

    /** The page changes its fields in place, so this stand-in keeps only the errors. */
    public CloudAdapterPageState(boolean done, LinkedHashMap<String, ICloudAdapterPage> pages,
                                 LinkedList<EditField> pageFields) {
    }

    public UIError[] getUiErrors() {
        return uiErrors;
    }

    public void setUiErrors(UIError[] uiErrors) {
        this.uiErrors = uiErrors;
    }
}
