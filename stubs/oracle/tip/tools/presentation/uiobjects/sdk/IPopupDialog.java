// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.LinkedList;

/** A dialog opened from its launch field, with its own fields and OK and Cancel buttons. */
public interface IPopupDialog extends UIObject {

    enum Alignment { CENTER }

    EditField getLaunchField();

    LinkedList<EditField> getDialogFields();

    class Factory {

        public static IPopupDialog createPopupDialogObject(EditField launchField,
                                                           LinkedList<EditField> dialogFields,
                                                           EditField okField, EditField cancelField,
                                                           String title, boolean resizable, int width,
                                                           Alignment alignment) {
            return new Popup(launchField, dialogFields);
        }

        private static class Popup implements IPopupDialog {

            private final EditField launchField;
            private final LinkedList<EditField> dialogFields;

            Popup(EditField launchField, LinkedList<EditField> dialogFields) {
                this.launchField = launchField;
                this.dialogFields = dialogFields;
            }

            public EditField getLaunchField() {
                return launchField;
            }

            public LinkedList<EditField> getDialogFields() {
                return dialogFields;
            }
        }
    }
}
