// Stand-in for the adapter design wizard (the host), on the console: it creates JmsConfigPage and
// drives it as the wizard would. No registry serves the real wizard.
package wizard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.cloud.common.jms.pages.JmsConfigPage;
import oracle.cloud.common.jms.util.JmsAdapterUtil;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSDestCloudObject;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.FileBrowserObject;
import oracle.tip.tools.presentation.uiobjects.sdk.IPopupDialog;
import oracle.tip.tools.presentation.uiobjects.sdk.ISelectItem;
import oracle.tip.tools.presentation.uiobjects.sdk.SelectObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextBoxObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

/**
 * Usage: ConsoleWizard PLUGIN inbound|outbound COMPONENT OBJECTS_FILE, then commands on standard
 * input: set FIELD VALUE, upload FIELD FILE, sample N, validate, save, reopen.
 */
public class ConsoleWizard {

    private final AdapterPluginContext context;
    private final LinkedHashMap<String, ICloudAdapterPage> pages = new LinkedHashMap<String, ICloudAdapterPage>();
    private ICloudAdapterPage page;
    private LinkedList<EditField> fields;

    ConsoleWizard(AdapterPluginContext context) {
        this.context = context;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("usage: PLUGIN inbound|outbound COMPONENT OBJECTS_FILE");
            System.exit(2);
        }
        AdapterPluginContext context = new AdapterPluginContext(args[0], Locale.getDefault());
        context.setContextObject("UIIsInbound", "inbound".equalsIgnoreCase(args[1]));
        context.setContextObject("JmsComponent", args[2]);
        List<JMSDestCloudObject> jmsObjects = new ArrayList<JMSDestCloudObject>();
        for (String line : Files.readAllLines(Paths.get(args[3]))) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 3) {
                jmsObjects.add(new JMSDestCloudObject(parts[0], parts[1], parts[2]));
            }
        }
        context.setContextObject(JmsAdapterUtil.JMS_DEST_CLOUD_OBJECTS, jmsObjects);

        ConsoleWizard wizard = new ConsoleWizard(context);
        wizard.open();
        for (CloudOperationNode operation : context.getCloudApplicationModel().getOperations()) {
            System.out.println("operation: " + operation.getName());
        }
        System.out.println("page: " + wizard.page.getPageId() + " | " + wizard.page.getPageName() + " | "
                           + wizard.page.getPageTitle() + " | help " + wizard.page.getHelpId());
        System.out.println(wizard.page.getWelcomeText());
        wizard.printFields();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                wizard.run(line.trim().split(" ", 3));
            } catch (CloudAdapterException e) {
                System.out.println("error: " + e.getMessage());
            }
            wizard.printFields();
        }
    }

    /** Creates the page on the context and asks it for its fields. */
    private void open() throws CloudAdapterException {
        page = new JmsConfigPage(context);
        pages.put(page.getPageId(), page);
        fields = page.getPageEditFields();
    }

    private void run(String[] command) throws CloudAdapterException, IOException {
        Map<String, UIObject> objects = EditField.getObjectMap(fields.toArray(new EditField[0]));
        UIObject object = command.length > 1 ? objects.get(command[1]) : null;
        switch (command[0]) {
        case "set":
            String value = command.length > 2 ? command[2] : "";
            if (object instanceof SelectObject) {
                if (!choices((SelectObject)object).contains(value)) {
                    System.out.println("not a choice of " + command[1] + ": " + value);
                    return;
                }
                ((SelectObject)object).setSelectedValue(value);
            } else if (object instanceof TextBoxObject) {
                ((TextBoxObject)object).setValue(value);
            } else {
                System.out.println("no field to type in: " + command[1]);
                return;
            }
            update(command[1]);
            break;
        case "upload":
            if (!(object instanceof FileBrowserObject)) {
                System.out.println("no file browser: " + command[1]);
                return;
            }
            Path file = Paths.get(command[2]);
            FileBrowserObject browser = (FileBrowserObject)object;
            browser.setValue(Files.readAllBytes(file));
            browser.setFileName(file.getFileName().toString());
            update(command[1]);
            break;
        case "sample":
            if (!(objects.get("dialogBoxPopup") instanceof IPopupDialog)) {
                System.out.println("no message selector popup on this page");
                return;
            }
            LinkedList<EditField> dialogFields = ((IPopupDialog)objects.get("dialogBoxPopup")).getDialogFields();
            SelectObject samples = (SelectObject)dialogFields.getFirst().getObject();
            samples.setSelectedValue(choices(samples).get(Integer.parseInt(command[1]) - 1));
            page.validatePage(pages, dialogFields);
            update("okButton");
            break;
        case "validate":
            Map<String, UIError[]> errors = page.validatePage(pages, fields);
            for (UIError[] pageErrors : errors.values()) {
                printErrors(pageErrors);
            }
            if (errors.isEmpty()) {
                System.out.println("The page is valid.");
            }
            break;
        case "save":
            page.updateBackEndModel(pages, fields);
            for (Map.Entry<String, Object> entry : context.getContextObjects().entrySet()) {
                Object saved = entry.getValue();
                if (saved instanceof List) {
                    saved = ((List<?>)saved).size() + " items";
                } else if (saved instanceof String && ((String)saved).contains("\n")) {
                    saved = ((String)saved).length() + " characters";
                }
                System.out.println("  " + entry.getKey() + " = [" + saved + "]");
            }
            break;
        case "reopen":
            open();
            break;
        default:
            System.out.println("unknown command: " + command[0]);
        }
    }

    /** Tells the page that a field changed, and prints the errors it gives back. */
    private void update(String fieldName) throws CloudAdapterException {
        printErrors(page.getUpdatedEditPages(pages, fields, fieldName).getUiErrors());
    }

    private static void printErrors(UIError[] errors) {
        if (errors != null) {
            for (UIError error : errors) {
                System.out.println("error: " + error.getMessage());
            }
        }
    }

    private static List<String> choices(SelectObject select) {
        List<String> values = new ArrayList<String>();
        for (ISelectItem item : select.getItems()) {
            values.add(item.getValue());
        }
        return values;
    }

    private void printFields() {
        printFields(fields, "");
    }

    /** Prints each field's name, label and value, a choice's choices and a popup's own fields. */
    private static void printFields(List<EditField> editFields, String indent) {
        Map<String, UIObject> objects = EditField.getObjectMap(editFields.toArray(new EditField[0]));
        for (EditField field : editFields) {
            String value = UIFactory.getStringValue(objects, field.getName());
            if (field.getObject() instanceof FileBrowserObject && value != null) {
                value = "(" + value.length() + " characters of " + ((FileBrowserObject)field.getObject()).getFileName() + ")";
            }
            System.out.println(indent + field.getName() + " (" + field.getLabel() + ")"
                               + (value != null ? " = " + value : ""));
            if (field.getObject() instanceof SelectObject) {
                System.out.println(indent + "    choices: " + String.join(" | ", choices((SelectObject)field.getObject())));
            } else if (field.getObject() instanceof IPopupDialog) {
                printFields(((IPopupDialog)field.getObject()).getDialogFields(), indent + "    ");
            }
        }
    }
}
