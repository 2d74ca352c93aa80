/*
 * Builds and maintains the configuration page of a JMS adapter wizard, covering destination,
 * connection factory, message type, send-side delivery settings or receive-side subscriber and
 * selector settings, and an optional request schema. getPageEditFields gathers destination names
 * and hands them to populateFields, which builds every field from values already stored in the
 * adapter plugin context, so earlier choices reappear when the page is rebuilt.
 * getUpdatedEditPages reacts to one changed field by adding, replacing or removing the fields that
 * depend on it, validatePage checks a few values, and updateBackEndModel copies field values back
 * into the context. The context keys and the "UIIsInbound" flag are the state all methods share.
 * Many fields are inserted after a named anchor field, so the order in which fields are built
 * matters.
 */
package oracle.cloud.common.jms.pages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cloud.common.jms.l10n.JmsCloudText;
import oracle.cloud.common.jms.util.JmsAdapterUtil;
import oracle.cloud.common.jms.util.JmsUIConstants;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSDestCloudObject;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectReference;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.ErrorDetail;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.impl.generation.wsdl.SchemaUtil;
import oracle.tip.tools.presentation.uiobjects.sdk.ButtonObject;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.FileBrowserObject;
import oracle.tip.tools.presentation.uiobjects.sdk.ILinkObject;
import oracle.tip.tools.presentation.uiobjects.sdk.IPopupDialog;
import oracle.tip.tools.presentation.uiobjects.sdk.ISelectItem;
import oracle.tip.tools.presentation.uiobjects.sdk.SelectObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextBoxObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

public class JmsConfigPage implements ICloudAdapterPage {

    /**
     * Static, so it is shared by all instances; each constructor call replaces it with the logger
     * from that context's service registry.
     */
    protected static LoggerService logger;

    /**
     * Holds the wizard state: string-keyed context objects that are read when fields are built and
     * written back by updateBackEndModel and validatePage.
     */
    protected AdapterPluginContext adapterPluginContext;
    
    /**
     * Filled once by the static initializer and shared by all instances; createMsgSelector uses
     * item 0 as the default popup selection, so the resource must yield at least one line.
     */
    protected  static List<ISelectItem> sampleMSItems= new ArrayList<ISelectItem>();

    /**
     * Per-instance counter that is pre-incremented for each separator built by createMsgSelector,
     * so successive builds pass 1, 2, 3 and so on.
     */
    private short rowIdentifier = 0;
    
    // Loads the sample message selectors offered in the selector popup, one per line.
    static {
        // The stream is closed by try-with-resources whether reading finishes or fails; on an
        // IOException the trace is printed and the list keeps any lines read before the failure.
        try (
                InputStream input = JmsConfigPage.class.getClassLoader().getResourceAsStream("JMSMessageSelectorSample.txt")) {
            // InputStreamReader is built without a charset, so the resource is decoded with the
            // platform default encoding.
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String query = "";
            // Each line, blank lines included, becomes one select item whose label and value are
            // the same text.
            while ((query = reader.readLine()) != null) {
             	sampleMSItems.add(UIFactory.createSelectItem(query,query));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Registers the produce or consume operation, depending on the direction.
     * 
     * @param adapterPluginContext
     */
    public JmsConfigPage(AdapterPluginContext adapterPluginContext) {
        this.adapterPluginContext = adapterPluginContext;
        logger = adapterPluginContext.getServiceRegistry().getService(LoggerService.class);
        CloudMetadataBrowser browser =
                        CloudAdapterUtils.getMetadataBrowser(adapterPluginContext);
        CloudOperationNode cloudOperation = null;
        // Unboxing the Boolean requires "UIIsInbound" to be set before construction; a null value
        // would throw NullPointerException here.
        boolean isInbound = (Boolean)adapterPluginContext.getContextObject("UIIsInbound");
        // The send direction registers "Produce_Message" and the receive direction registers
        // "Consume_Message"; exactly one operation is chosen.
        if (!isInbound) {
            cloudOperation = browser.getOperation("Produce_Message"); //$NON-NLS-1$
        } else {
            cloudOperation = browser.getOperation("Consume_Message"); //$NON-NLS-1$
        }

        // The operation is added to the application model on every construction, not only the
        // first.
        adapterPluginContext.getCloudApplicationModel().addOperation(cloudOperation);
    }

    @Override
    public String getHelpId() {
        // The plugin ID is matched ignoring case; "jms" and "mqjms" each get their own help ID,
        // and any other plugin gets an empty string.
        if(adapterPluginContext.getPluginID().equalsIgnoreCase("jms")){
        return "ICSJM-GUID-906A23E1-7D35-48B8-A0B9-029A4A425569";
        }
        else if(adapterPluginContext.getPluginID().equalsIgnoreCase("mqjms")){
            return "ICSMQS-GUID-94F4FFBD-D298-4340-B00E-C42712366DDA";
        }
        else
            return "";
    }

    /**
     * Gets the page id
     */
    @Override
    public String getPageId() {
        // Constant ID that validatePage also uses as the key of its error map.
        return "JmsConfigurePageId"; //$NON-NLS-1$
    }

    /**
     * Gets the page name
     */
    @Override
    public String getPageName() {
        return JmsCloudText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                                      "config.page.name"); //$NON-NLS-1$
    }

    /**
     * Gets the page title
     */
    @Override
    public String getPageTitle() {
        
        // Plugin "mqjms", ignoring case, gets its own localized title key; every other plugin uses
        // the generic key.
        if(adapterPluginContext.getPluginID().equalsIgnoreCase("mqjms")){
            return JmsCloudText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                    "mqjms.config.page.title"); //$NON-NLS-1$
        }
        else
        return JmsCloudText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                                         "config.page.title"); //$NON-NLS-1$
    }

    public String getWelcomeText() {
        return JmsCloudText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                                      "config.page.txt");
    }

    /**
     * Gets the edit fields of the page
     * 
     * @throws CloudAdapterException
     * @return the fields that populateFields builds from the browsed destinations of the chosen
     *         component
     */
    public LinkedList<EditField> getPageEditFields() throws CloudAdapterException {

        // The component is a value such as Queue or Topic, and it decides which destinations are
        // listed.
        String component = (String)adapterPluginContext.getContextObject("JmsComponent");
        // A fresh list on each call means the page is always rebuilt from context values rather
        // than from earlier field objects.
        LinkedList<EditField> currentPageFields = new LinkedList<EditField>();
        return populateFields(JmsAdapterUtil.getDestinationNames(adapterPluginContext, component),
                              currentPageFields);
    }


    /**
     * Initializes the fields in the config page
     */
    public void initializeEditFields() {

        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);   
       
        String destinationName = (String)adapterPluginContext.getContextObject("DestinationName");

        String connectionFactoryJndi =
                        (String)adapterPluginContext.getContextObject("ConnectionFactoryJNDI");


        String messageSelector =
            (String)adapterPluginContext.getContextObject("MessageSelector");

        List<String> eisArray = new LinkedList<String>();
        String component=(String)adapterPluginContext.getContextObject("JmsComponent");
        boolean inbound = ((Boolean)adapterPluginContext.getContextObject("UIIsInbound")==null ? false : (Boolean)adapterPluginContext.getContextObject("UIIsInbound"));


    }


    /**
     * Creates the connection factory drop down.
     * 
     * @param pageFields the list of the UI fields
     * @param destName String the name of the selected JMS destination
     */
    private void updateConnectionFactory(LinkedList<EditField> pageFields, String destName) {
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        String label = JmsCloudText.getString(locale, "conn.factory.label");
        String tip = JmsCloudText.getString(locale, "conn.factory.tip");
        String help = JmsCloudText.getString(locale, "conn.factory.help");

        List<JMSDestCloudObject> connectionFactories = null;
        // Factories are looked up only for a non-empty destination name; a null or empty name
        // leaves only the "Use Default" entry.
        if (null != destName && !"".equals(destName)) {
            connectionFactories = JmsAdapterUtil.filterJMSConectionFactories(adapterPluginContext, destName);
        } else {
            connectionFactories = new ArrayList<JMSDestCloudObject>(0);
        }
        List<String> list= new ArrayList<String>();
        // "Use Default" is always at index 0, so cfFields[0] below always names it, and
        // updateBackEndModel later turns it into the provider default factory.
        list.add("Use Default");
        // Guards against the utility returning null, which then yields a list holding only "Use
        // Default".
        if (null != connectionFactories) {
            for (JMSDestCloudObject jmsDestCloudObject : connectionFactories) {
                list.add(jmsDestCloudObject.getJndiName());
            }
        }
        String[] cfFields = list.toArray(new String[list.size()]);
        String value = (String)adapterPluginContext.getContextObject("ConnectionFactoryJNDI");
        // A stored value is kept unless it is null, empty or the default string that
        // getConnectionFactoryJndi returns for plugin "jms". For example, a factory defaulted on
        // an earlier save shows as "Use Default" again rather than as that string.
        value =
              ((value != null && !"".equals(value) &&
                !"weblogic.jms.ConnectionFactory".equals(value)) ? value : cfFields[0]);

        UIObject jndiRuntimeUIObj =
                        UIFactory.createSelectObject(cfFields, cfFields, value, 0, Boolean.FALSE);
        // The private createOrUpdateField replaces an existing "ConnectionFactoryJNDI" field at
        // its current position, or appends one at the end of the list if none exists.
        createOrUpdateField(pageFields, "ConnectionFactoryJNDI", label, tip, false, false,
                            jndiRuntimeUIObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, help,
                            EditField.LabelFieldAlignment.LEFT_LEFT);

    }

    protected void createMsgSelector(LinkedList<EditField> pageFields) {
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        // This snapshot is taken before the separator is added and is used only to test whether
        // the popup field already exists.
        Map<String, EditField> map = EditField.getFieldMap(pageFields.toArray(new EditField[pageFields.size()]));
        
        UIObject separatorObject = UIFactory.createSeparatorObject();
        // The separator is created or replaced on every call, each time with the next row
        // identifier.
        JmsAdapterUtil.createOrReplaceField(pageFields, "separator1", "", "", false, separatorObject,
                                            null, EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                            ++rowIdentifier);
        // Message Selector String blur, tip, label strings.
        String  value =
            (String)adapterPluginContext.getContextObject("MessageSelector");
        // A null stored selector is shown as an empty text box.
        value = (value != null ? value : "");
        String blurTxt = JmsCloudText.getString(locale, "msl.blur.txt");
        String label = JmsCloudText.getString(locale, "msl.label");
        String tip = JmsCloudText.getString(locale, "msl.tip");
        String help = JmsCloudText.getString(locale, "msl.help");

        TextBoxObject msgSelectorBox =
            UIFactory.createTextBox(value,
                                    30,//int maxLength,
                                    blurTxt);
        EditField msgSelectorEditField  = UIFactory.createEditField("MessageSelector", 
                                                                    label,
                                                                    tip,
                                                                    false, //boolean required, 
                                                                    false, //boolean disabled, 
                                                                    msgSelectorBox, 
                                                                    EditField.LabelFieldLayout.ONE_ROW_LAYOUT, 
                                                                    help, //String helptext, 
                                                                    3,
                                                                    EditField.LabelFieldAlignment.LEFT_LEFT //Alignment
                                                                   );
        
        // The selector text box, the link and the popup are added only on the first build; when
        // "dialogBoxPopup" is already present, only the separator is refreshed and the existing
        // selector field is left as it is.
        if(!map.containsKey("dialogBoxPopup")){
            // The link is the launch control that opens the sample selector popup.
            UIObject linkObj = ILinkObject.Factory.createLinkObject("MESSAGE SELECTOR SAMPLES", //String labelInput,
            null, //String tip,
            ILinkObject.LinkPosition.LEFT
     );
            EditField dialogLaunchField = UIFactory.createEditField("launchField",
                                                                    "launchFieldLabel",
                    "Message Selector Patterns can be selected from here and edited",
                                                                    linkObj);
        LinkedList<EditField> dialogFields = new LinkedList<EditField>();
        
        
        // Preselects the first sample line; with an empty sample list this get(0) throws
        // IndexOutOfBoundsException.
        String selectedMessageSelector = sampleMSItems.get(0).getValue();

        // The popup's list of sample selectors, shown with the link as its side control.
        UIObject sampleQueriesDialogBox = UIFactory.createSelectObject(sampleMSItems,
                                                              false,
                                                           "",
                                              selectedMessageSelector, 
                                              false, 
                                                              false,
                                                           "",
                                                           linkObj,
                                                           "width:450px"
                                                           );
     
        EditField dialogField = UIFactory.createEditField("popupRadioButton", 
                                                          "", //String label, 
                                                          "", //String hint, 
                                                          sampleQueriesDialogBox);
        
      
        ButtonObject okButtonObj =
                 UIFactory.createButtonObject(true, //boolean UIEnabled, 
                                              "OK"); //String uiLabel) 
        ButtonObject cancelButtonObj =
                 UIFactory.createButtonObject(true, //boolean UIEnabled, 
                                              "Cancel"); //String uiLabel) 
     EditField okField = 
             UIFactory.createEditField("okButton", //String fieldName, 
                                       "", //String label, 
                                       "", //String hint, 
                                       true,
                                       false,
                                       okButtonObj,
                                       EditField.LabelFieldLayout.ONE_ROW_LAYOUT); 
        
        EditField cancelField = UIFactory.createEditField("cancelButton", //String fieldName, 
                                               "", //String label, 
                                               "", //String hint, 
                                               true,
                                                false,
                                               cancelButtonObj,
                                               EditField.LabelFieldLayout.ONE_ROW_LAYOUT); 
        dialogFields.add(dialogField);
        // Binds the launch field, the single select field and the OK and Cancel buttons into one
        // popup. getUpdatedEditPages maps popup events to the launch field's name, and
        // validatePage handles the popup's own submission.
        IPopupDialog popUpObj = IPopupDialog.Factory.createPopupDialogObject(dialogLaunchField, 
                                                      dialogFields,
                                                      okField, 
                                                      cancelField,
                                                      JmsCloudText.getString(locale,"jms.config.page.msg.selector.dialogbox.popup")
                                                      ,false,
                                                      0,
                                                     IPopupDialog.Alignment.CENTER
                                                      );
        // The text box and then the popup field are appended at the end of the current list, in
        // that order.
        pageFields.add(msgSelectorEditField);
        pageFields.add(UIFactory.createEditField("dialogBoxPopup",
                                                 null,
                                                 "",
                                                 true,
                                                  false,
                                                  popUpObj,
                                                  EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null,3,
                                            EditField.LabelFieldAlignment.LEFT_LEFT));
             }
    }
    
    @SuppressWarnings("unchecked")
    private LinkedList<EditField> sortEditFields(LinkedList<EditField> unsortedObjects) {

        // Sorts the list in place and returns the same instance, with no copy made.
        Collections.sort(unsortedObjects, new EditFieldComparer());

        return unsortedObjects;
    }

    /**
     * Compares the EditField names.
     * 
     */
    @SuppressWarnings("rawtypes")
    public class EditFieldComparer implements Comparator<EditField> {
        @Override
        public int compare(EditField node1, EditField node2) {
            String name1 = node1.getName();
            String name2 = node2.getName();
            // Case-insensitive ordering, so "MessageType" sorts before "priority"; a null name on
            // node1 throws NullPointerException.
            return name1.compareToIgnoreCase(name2);
        }
    }

    /**
     * Creates the SubscriberChoice selection field.
     * 
     * @param pageFields the list of the UI fields
     * @param destName String the name of the selected JMS destination
     * @param destType String the type of JMS destination. Queue or Topic
     */
    protected void createSubscriberSelection(LinkedList<EditField> pageFields, String destName,
                                             String destType) {
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        // Acts only when the component equals the second entry of JmsUIConstants.JMS_COMPONENTS
        // and a destination name is given; otherwise the fields are left untouched.
        if (JmsUIConstants.JMS_COMPONENTS[1].equals(destType) && null != destName && !"".equals(destName)) {

            JMSDestCloudObject destObj =
                JmsAdapterUtil.getDestination(adapterPluginContext, destName, destType);
            // If the destination cannot be found, any existing SubscriberChoice and Subscriber
            // fields are removed instead.
            if (null != destObj) {
                String value =
                    (String)adapterPluginContext.getContextObject("Subscriber");
                String label = JmsCloudText.getString(locale, "subs.label");
                String tip = JmsCloudText.getString(locale, "subs.tip");
                String help = JmsCloudText.getString(locale, "subs.help");

                // The choice defaults to CHOICE[0] when a subscriber is already stored, and to
                // CHOICE[1] otherwise.
                UIObject subsChoiceUIObj =
                        UIFactory.createSelectObject(JmsUIConstants.CHOICE, JmsUIConstants.CHOICE,
                                                     ((null != value) &&
                                                      !"".equals(value)) ? JmsUIConstants.CHOICE[0] :
                                                     JmsUIConstants.CHOICE[1], 2, Boolean.TRUE);
                // Placed after the "MessageType" field, so messageType must already have added
                // that field; populateFields keeps this order.
                JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(pageFields,
                                                                    "MessageType",
                                                                    "SubscriberChoice",
                                                                    label, tip, false,
                                                                    subsChoiceUIObj,
                                                                    EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                                                    help, -1);

                value = (String)adapterPluginContext.getContextObject("Subscriber");
                if (null != value && !"".equals(value)) { // Only the stored subscriber is checked
                                                          // here, not the SubscriberChoice value.
                    createSubscriber(pageFields);
                }
            } else { // Remove the fields.
                JmsAdapterUtil.removeField(pageFields, "SubscriberChoice");
                JmsAdapterUtil.removeField(pageFields, "Subscriber");
            }
        }
    }

    /**
     * Creates the Subscriber text field.
     * 
     * @param pageFields the list of the UI fields
     */
    protected void createSubscriber(LinkedList<EditField> pageFields) {
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);

        String value =
            (String)adapterPluginContext.getContextObject("Subscriber");
        // With no stored subscriber, a generated unique consumer name is offered.
        value = ((null == value || "".equals(value)) ? JmsAdapterUtil.generateUniqueConsumer() :
                 value);
        String blurTxt = JmsCloudText.getString(locale, "subs.blur.txt");

        // The subscription name text box allows up to 60 characters.
        TextBoxObject subscriberUIObj = UIFactory.createTextBox(value, 60, blurTxt);

        // Inserted after "SubscriberChoice" as a required field whose label and tip are the fixed
        // English text "Subscription Name" rather than localized strings.
        JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(pageFields,
                                                            "SubscriberChoice",
                                                            "Subscriber",
                                                            "Subscription Name",
                                                            "Subscription Name", true, subscriberUIObj,
                                                            EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                                            -1);
    }
   
    
    /**
     * Gets the child Pages
     */
    public LinkedHashMap<String, ICloudAdapterPage> getChildrenEditPages() {
        // Returns null, so this page declares no child pages.
        return null;
    }

    /**
     * Update the wizardpage
     */
    public CloudAdapterPageState getUpdatedEditPages(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                     LinkedList<EditField> currentPageFields,
                                                     String fieldName) throws CloudAdapterException {
        List<UIError> errorList = new ArrayList<UIError>();
        // Maps each field name to its UI object, so both the changed field and other fields can be
        // read by name.
        Map<String, UIObject> objectMap = EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));

        UIObject uiObject = objectMap.get(fieldName);
        // For popup events, the field name is replaced by the popup launch field's name before the
        // value is read and the branches below are matched.
        if (uiObject instanceof IPopupDialog) {
            fieldName = ((IPopupDialog)uiObject).getLaunchField().getName();
            
        }
        String newValue = UIFactory.getStringValue(objectMap, fieldName);

        // When the destination changes, the factory list is refreshed for plugin "JMS" (ignoring
        // case), and the subscriber choice is refreshed only when the page is inbound.
        if (fieldName.equals("DestinationName")) {
            // Update the connection factories based on the selected
            // destination.
            if(adapterPluginContext.getPluginID().equalsIgnoreCase("JMS")) 
            {updateConnectionFactory(currentPageFields, newValue);}
            String component=(String)adapterPluginContext.getContextObject("JmsComponent");
            Object isInbound =adapterPluginContext.getContextObject("UIIsInbound");
            // A missing "UIIsInbound" flag skips the subscriber update.
            if(isInbound !=null){
                if((Boolean)isInbound){
            // Update the SubscriberChoice based on selected JMS destination.
           createSubscriberSelection(currentPageFields, newValue, component);}
            }
        }
        
        else if (fieldName.equals("ReqContentInput")) {
            // A change to the file browser means a schema was uploaded; it is parsed and the file
            // name and element fields are rebuilt, and a parse failure is thrown as
            // CloudAdapterException.
            configureElementField(currentPageFields, "Schema", errorList);
        }
        else if (fieldName.equals("SubscriberChoice")) {
            // CHOICE[0] adds or refreshes the subscription name box; any other value, null
            // included, removes it.
            if (null != newValue && JmsUIConstants.CHOICE[0].equals(newValue)) {
                createSubscriber(currentPageFields);
            } else {
                JmsAdapterUtil.removeField(currentPageFields, "Subscriber");
            }
        }else if (fieldName.equals("MessageType")) {

            // BYTESMESSAGE, ignoring case, removes all five schema-related fields; every other
            // message type rebuilds the schema choice.
            if (newValue.equalsIgnoreCase("BYTESMESSAGE")) {
                JmsAdapterUtil.removeField(currentPageFields, "SchemaCaption");
                JmsAdapterUtil.removeField(currentPageFields, "SchemaText");
                JmsAdapterUtil.removeField(currentPageFields, "ReqContentInput");
                JmsAdapterUtil.removeField(currentPageFields, "RequestSchemaFileNameField");
                JmsAdapterUtil.removeField(currentPageFields, "elementNameRequest");
            }
            else {
                // A non-empty stored element name means a schema was chosen earlier, so the file
                // browser and element fields are restored as well.
                String value = (String)adapterPluginContext.getContextObject("elementNameRequest");
                configureSchemaField(currentPageFields, value);
                if(value!=null && !value.equals("")){
                configureFileBrowserField(currentPageFields);
                configureElementViewField(currentPageFields,value);
                }
            }
        }
        else if (fieldName.equals("SchemaCaption")) {
            // Choosing CHOICE[0] shows the file browser; any other choice removes the text, file
            // browser, file name and element fields.
            if (null != newValue && JmsUIConstants.CHOICE[0].equals(newValue)) {
                configureFileBrowserField(currentPageFields);
            } else {
                JmsAdapterUtil.removeField(currentPageFields, "SchemaText");
                JmsAdapterUtil.removeField(currentPageFields, "ReqContentInput");
                JmsAdapterUtil.removeField(currentPageFields, "RequestSchemaFileNameField");
                JmsAdapterUtil.removeField(currentPageFields, "elementNameRequest");

            }
        }  else if (fieldName.equalsIgnoreCase("okButton")) {
            
            // Copies the selector held in the context, which validatePage writes from the popup
            // selection, into the MessageSelector text box so that the chosen sample appears on
            // the page.
            String selectedMessageSelector =  (String)adapterPluginContext.getContextObject("MessageSelector");
            adapterPluginContext.setContextObject("MessageSelector", selectedMessageSelector);
            // The cast assumes the MessageSelector field exists on the page, which is true only
            // for inbound pages built by createMsgSelector.
            TextBoxObject msgSelectorBox = (TextBoxObject) (objectMap.get("MessageSelector"));
            msgSelectorBox.setValue(selectedMessageSelector);
            
        }
        CloudAdapterPageState state =
            new CloudAdapterPageState(false, wizardPages, currentPageFields);
        // UI errors are attached only when at least one was collected; the list is copied into an
        // array of the same size.
        if (errorList.size() > 0) {
            UIError[] errorArray = new UIError[errorList.size()];
            int count = 0;
            for (UIError error : errorList) {
                errorArray[count++] = error;
            }
            state.setUiErrors(errorArray);
        }
        return state;
    }

    /**
     * Update the WizardPage Model
     */
    public CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                    LinkedList<EditField> currentPageFields) throws CloudAdapterException {
        Map<String, UIObject> map =
            EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));
        String value = UIFactory.getStringValue(map, "DestinationName");
        if(adapterPluginContext.getPluginID().equalsIgnoreCase("mqjms")){
            // For "mqjms", the name is left-justified and space-padded to at least 48 characters;
            // for example "Q1" becomes "Q1" followed by 46 spaces. Longer names are kept whole,
            // and a null value becomes "null" padded the same way.
            adapterPluginContext.setContextObject("DestinationName",String.format("%1$-48s", value));
           }
           else
        adapterPluginContext.setContextObject("DestinationName", value);

        value = UIFactory.getStringValue(map, "Priority");
        adapterPluginContext.setContextObject("Priority", value);

        value = UIFactory.getStringValue(map, "TimeToLive");
        adapterPluginContext.setContextObject("TimeToLive", value);

        value = UIFactory.getStringValue(map, "ConnectionFactoryJNDI");
      
        // Fall back to the provider's default connection factory, where one applies.
        if (null == value || "".equals(value) || "Use Default".equals(value)) {
               String component= (String)adapterPluginContext.getContextObject("JmsComponent");
               String defaultFactoryJndi = getConnectionFactoryJndi(component);
               value = "".equals(defaultFactoryJndi) ? value : defaultFactoryJndi;
        }
        adapterPluginContext.setContextObject("ConnectionFactoryJNDI", value);

        value = UIFactory.getStringValue(map, "MessageType");
        adapterPluginContext.setContextObject("MessageType", value);

        value = UIFactory.getStringValue(map, "DeliveryMode");
        adapterPluginContext.setContextObject("DeliveryMode", value);

        value = UIFactory.getStringValue(map, "ReqContentInput");
        adapterPluginContext.setContextObject("ReqContentInput", value);

        value = UIFactory.getStringValue(map, "SchemaCaption");
        // Choosing a schema (CHOICE[0]) clears "isOpaque" and stores the element and file name;
        // any other choice marks the payload opaque and clears the element, while any earlier
        // "RequestSchemaFileNameField" value stays in the context.
        if(null != value && JmsUIConstants.CHOICE[0].equals(value)) {
            adapterPluginContext.setContextObject("isOpaque", null);
            value = UIFactory.getStringValue(map, "elementNameRequest");
            adapterPluginContext.setContextObject("elementNameRequest", value);
            value = UIFactory.getStringValue(map, "RequestSchemaFileNameField");
            adapterPluginContext.setContextObject("RequestSchemaFileNameField", value);
        } else {
            adapterPluginContext.setContextObject("isOpaque", true);
            adapterPluginContext.setContextObject("elementNameRequest", null);
        }
        value = UIFactory.getStringValue(map, "MessageSelector");
         adapterPluginContext.setContextObject("MessageSelector", value);
        
         // -- SubscriberChoice
         String subValue = null;
         value = UIFactory.getStringValue(map, "SubscriberChoice");

         // A subscriber is kept only when SubscriberChoice is CHOICE[0]; otherwise both keys are
         // set to null.
         if (null != value && JmsUIConstants.CHOICE[0].equals(value)) {
             subValue = UIFactory.getStringValue(map, "Subscriber");
         }
         adapterPluginContext.setContextObject("Subscriber", subValue);
         // The same subscription name is stored as the client ID.
         adapterPluginContext.setContextObject("ClientID", subValue);

  
        return new CloudAdapterPageState(false, wizardPages, currentPageFields);
    }

    /**
     * Gets the provider's default connection factory for the plugin and the component, or "" where
     * none applies.
     * 
     * @param component Queue or Topic
     */
    public String getConnectionFactoryJndi(String component) {
        // Returns "" for an unrecognized plugin or component. The two plugin checks are
        // independent, so at most one of them matches a given plugin ID.
        String retFactoryJndi = "";
        // The component must not be null. It is matched ignoring case against "Queue" and "Topic".
        if(component.equalsIgnoreCase("Queue")){
            if(adapterPluginContext.getPluginID().equalsIgnoreCase("mqjms")){
                retFactoryJndi ="com.ibm.mq.jms.MQQueueConnectionFactory";
            }
            if(adapterPluginContext.getPluginID().equalsIgnoreCase("jms")){
                retFactoryJndi = "weblogic.jms.ConnectionFactory"; 
            }
        } 
        if(component.equalsIgnoreCase("Topic")){
            if(adapterPluginContext.getPluginID().equalsIgnoreCase("mqjms")){
                retFactoryJndi ="com.ibm.mq.jms.MQTopicConnectionFactory";
            }
            if(adapterPluginContext.getPluginID().equalsIgnoreCase("jms")){
                retFactoryJndi = "weblogic.jms.ConnectionFactory"; 
            }
        } 
        return retFactoryJndi;
    }

    public LinkedHashMap<String, UIError[]> validatePage(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                         LinkedList<EditField> currentPageFields) throws CloudAdapterException {
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
       
        String invalidEntryText =
          JmsCloudText.getString(locale, "config.field.invalidentry");
        Map<String, EditField> fieldsMap =
            EditField.getFieldMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));
        Map<String, UIObject> fields =
                  EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));
        LinkedHashMap<String, UIError[]> errors = new LinkedHashMap<String, UIError[]>();
        EditField field = null;
        String fieldValue = null;
        // During a popup submission the field list holds only the popup's select field; its
        // selection is saved to the context as the message selector and no errors are returned.
        Object popupRadioButton = fieldsMap.get("popupRadioButton");
        if ( currentPageFields.size() == 1 && popupRadioButton != null)
       {
             //handle special case for popup edit field
            String selectedMessageSelector =
                              ((SelectObject)(fields.get("popupRadioButton"))).getSelectedValue();
            adapterPluginContext.setContextObject("MessageSelector", selectedMessageSelector);
                return errors;   
        }
        //Validate Editfields
        fieldValue =
                UIFactory.getStringValue(fields, "DestinationName");
        // The "--Select--" placeholder counts as an invalid destination, and the message is the
        // invalid-entry text followed by the field label.
        if (null != fieldValue && "--Select--".equals(fieldValue)) {
            field = fieldsMap.get("DestinationName");
           
            UIError error =
          new UIError(null, 
                      invalidEntryText + " " +
                      field.getLabel());
            // Every error is stored under the single page ID key, so a later error replaces an
            // earlier one. If both the destination and the time to live are invalid, only the
            // time-to-live error is returned.
            errors.put(getPageId(), new UIError[] { error });
        }
        fieldValue =
                UIFactory.getStringValue(fields, "ConnectionFactoryJNDI");
        if (null != fieldValue && "--Select--".equals(fieldValue)) {
            field = fieldsMap.get("ConnectionFactoryJNDI");
            //include the error in errors map.
            UIError error =
                new UIError(null, invalidEntryText +
                             " " + field.getLabel());
            errors.put(getPageId(), new UIError[] { error });
        }
        fieldValue = UIFactory.getStringValue(fields, 
                                           "TimeToLive");
       // An empty time to live is allowed; otherwise only digits pass, so "1000" is accepted while
       // "-1" and "1.5" are rejected.
       if (null != fieldValue && !"".equals(fieldValue) && !isNumeric(fieldValue)) {
            field = fieldsMap.get("TimeToLive");
            //include the error in errors map.
            UIError error = 
                new UIError(null, invalidEntryText + " " + 
                             field.getLabel());
            errors.put(getPageId(), new UIError[] { error });
        }
        return errors;
    }

    protected void configureSchemaField(LinkedList<EditField> currentPageFields,String value) {
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        
        // Adds or refreshes the separator above the schema section, with no label, layout or help
        // text.
        JmsAdapterUtil.createOrUpdateField(currentPageFields,"OPTIONALSEPERATOR", null, null, false,
                                                               false, UIFactory.createSeparatorObject(), null,
                                                               null, -1, null);
        
        
        String label = JmsCloudText.getString(locale, "schema.caption.label");
        String help = JmsCloudText.getString(locale, "schema.caption.help");
        // The schema choice defaults to CHOICE[0] when an element name is stored, and to CHOICE[1]
        // otherwise.
        UIObject schemaSelectionUIObj =
        UIFactory.createSelectObject(JmsUIConstants.CHOICE, JmsUIConstants.CHOICE,
                                     ((null != value) &&
                                      !"".equals(value)) ? JmsUIConstants.CHOICE[0] :
                                     JmsUIConstants.CHOICE[1], 2, Boolean.TRUE);
        JmsAdapterUtil.createOrUpdateField(currentPageFields,
                                           "SchemaCaption", label,
                                                                                "", false, false,
                                           schemaSelectionUIObj, EditField.LabelFieldLayout.TWO_ROW_LAYOUT, help,
                                           2, EditField.LabelFieldAlignment.LEFT_LEFT);
        // Removes the text and file browser fields so that configureFileBrowserField, called next
        // by both callers when a schema is chosen, can re-insert them after SchemaCaption.
        JmsAdapterUtil.removeField(currentPageFields, "SchemaText");
        JmsAdapterUtil.removeField(currentPageFields, "ReqContentInput");
    }

    protected void configureFileBrowserField(LinkedList<EditField> currentPageFields) {
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        // Read-only explanatory text shown 110 by 3 and placed directly after the schema choice.
        UIObject schemaTextObj =
            UIFactory.createTextArea(JmsCloudText.getString(locale, "schema.file.text"), 110, 3, true);
        
        JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(currentPageFields, "SchemaCaption",
                                                                                              "SchemaText",
                                                                                              null, null, false, true,schemaTextObj, null, -1);
        String label = JmsCloudText.getString(locale, "schema.location.label");
        String desc = JmsCloudText.getString(locale, "schema.location.desc");
        String fileContent=(String)adapterPluginContext.getContextObject("ReqContentInput");
        // Preloads the browser with the stored schema content, encoded with the platform default
        // charset; null content gives an empty browser.
        UIObject schemaUriObj =
            UIFactory.createFileBrowser((fileContent != null ? fileContent.getBytes() : null), 70, true, 8, 120, true, true);
        JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(currentPageFields, "SchemaText",
                                                                                              "ReqContentInput",
                                                                                              label, desc, false, false, schemaUriObj,
                                                                                              null, -1);

        // Clears the file name and element fields, so configureElementViewField must run
        // afterwards to restore them.
        JmsAdapterUtil.removeField(currentPageFields,"RequestSchemaFileNameField");
        JmsAdapterUtil.removeField(currentPageFields, "elementNameRequest");

    }

    protected void configureElementViewField(LinkedList<EditField> currentPageFields,String elementName) {
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
       
       String schemaFileName=(String)adapterPluginContext.getContextObject("RequestSchemaFileNameField");
        // Read-only box showing the stored schema file name, inserted after the file browser.
        UIObject elementUIObj =
            UIFactory.createTextBox( schemaFileName,Boolean.TRUE);
        
        String label = JmsCloudText.getString(locale, "schema.file.label");
        String desc = JmsCloudText.getString(locale, "schema.file.desc");
        JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(currentPageFields,"ReqContentInput",
                                                            "RequestSchemaFileNameField", label, desc,
                                                            false,false, elementUIObj, null,
                                                            -1);

           // Unchecked cast of the parsed references stored in the context; when none are stored,
           // the list offers only the given element name.
           List<CloudDataObjectReference> elementList =
               (List<CloudDataObjectReference>)adapterPluginContext.getContextObject("cloudDataObjectReferences");

           List<String> elements = new ArrayList<String>();
           if (null != elementList) {
               for (CloudDataObjectReference elem : elementList) {
                   // Zip archives may hold several schemas, so qualified names are shown.
                   if(schemaFileName !=null && schemaFileName.endsWith(".zip")){
                       elements.add(elem.getQualifiedName().toString());
                   }
                   else{
                       elements.add(elem.getName());
                   }
               }
           }else{
               elements.add(elementName);
           }
           String[] elementNamesArray = elements.toArray(new String[elements.size()]);
           // The element select is preset to the stored element name and inserted after the file
           // name field as a required field.
           elementUIObj = UIFactory.createSelectObject(elementNamesArray,
           elementNamesArray,
           elementName,
           0,
                Boolean.FALSE);  
            label = JmsCloudText.getString(locale, "schema.elem.label");
            desc = JmsCloudText.getString(locale, "schema.elem.desc");
            JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(currentPageFields, "RequestSchemaFileNameField",
                                                                "elementNameRequest", label, desc, true, false,            
                                                                elementUIObj, null, -1);

    }

    

    protected String messageType(LinkedList<EditField> fields) {
        String value =
            (String)adapterPluginContext.getContextObject("MessageType");
        // Defaults to the first configured message type; the returned value lets populateFields
        // decide whether schema fields are built.
        value = (value != null ? value : JmsUIConstants.JMS_MESSAGE_TYPE[0]);
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        UIObject messageTypeUIObj =
                UIFactory.createSelectObject(JmsUIConstants.JMS_MESSAGE_TYPE,
                                             JmsUIConstants.JMS_MESSAGE_TYPE, value, 2,
                                             Boolean.TRUE);
        
        String label = JmsCloudText.getString(locale, "msg.label");
        String desc = JmsCloudText.getString(locale, "msg.desc");
        String help = JmsCloudText.getString(locale, "msg.help");

        JmsAdapterUtil.createOrUpdateField(fields, "MessageType", label, desc,
                              true, false, messageTypeUIObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                              help, -1, EditField.LabelFieldAlignment.LEFT_LEFT);
        return value;
    }

    protected void deliveryMode(LinkedList<EditField> fields) {
        String value =
            (String)adapterPluginContext.getContextObject("DeliveryMode");
        // Defaults to the first configured delivery mode; this field is built only for outbound
        // pages.
        value = (value != null ? value : JmsUIConstants.JMS_DELIVERY_MODE[0]);
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        UIObject deliveryModeUIObj =
                UIFactory.createSelectObject(JmsUIConstants.JMS_DELIVERY_MODE,
                                             JmsUIConstants.JMS_DELIVERY_MODE, value, 2,
                                             Boolean.TRUE);
        String label = JmsCloudText.getString(locale, "delivery.mode.label");
        String desc = JmsCloudText.getString(locale, "delivery.mode.desc");
        String help = JmsCloudText.getString(locale, "delivery.mode.help");

        JmsAdapterUtil.createOrUpdateField(fields, "DeliveryMode", label, desc,
                              true, false, deliveryModeUIObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                              help, -1, EditField.LabelFieldAlignment.LEFT_LEFT);
    }
    
    private void configureElementField(LinkedList<EditField> currentPageFields,
    final String schemaSourceType,
    List<UIError> errorList) throws CloudAdapterException {
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);

        Map<String, UIObject> objectMap = EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));
        // Assumes the ReqContentInput field holds a FileBrowserObject, since the cast below
        // depends on it.
        UIObject elementUIObj = objectMap.get("ReqContentInput");
    byte bytes[] = null;
    String filename =null;
    // Only the "Schema" source reads the uploaded bytes and file name; any other source leaves
    // both null for the parser.
    if (schemaSourceType.equals("Schema")) {
        bytes = ((FileBrowserObject)elementUIObj).getValue();
        filename = ((FileBrowserObject)elementUIObj).getFileName();
    } 
        // Clears the schema collection and sets a namespace suffix for "/request" before parsing,
        // so the parser starts without an earlier upload's collection.
        adapterPluginContext.setContextObject("schemaCollection", null);
        adapterPluginContext.setContextObject("surrogateNamespaceSuffix", 
                SchemaUtil.getSurrogateNamespaceSuffix(adapterPluginContext, "/request"));


        String[] elementNames = null;
        try {
           elementNames = JmsAdapterUtil.parseSchema(adapterPluginContext, bytes,
                                                  filename);
        } catch (Exception e) {
            throw new CloudAdapterException(e);
        }

      // The file name field is inserted before the element list is built, so it stays on the page
      // even if building the element list fails.
      elementUIObj = UIFactory.createTextBox(filename,Boolean.TRUE);
        
       String label = JmsCloudText.getString(locale, "schema.file.label");
       String desc = JmsCloudText.getString(locale, "schema.file.desc");
       JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(currentPageFields,"ReqContentInput",
                                                                                   "RequestSchemaFileNameField",
                                                           label,
                                                           desc, 
                                                                                   true, elementUIObj, null, -1);
        
        try {
            // Preselects the first parsed element; a null or empty result makes elementNames[0]
            // throw, which the catch turns into a schema file error.
            elementUIObj = UIFactory.createSelectObject(elementNames,
                                                        elementNames,
                                                        elementNames[0],
                                                        0,
                                                         Boolean.TRUE);
            
            label = JmsCloudText.getString(locale, "schema.elem.label");
            desc = JmsCloudText.getString(locale, "schema.elem.desc");
            JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(currentPageFields, "RequestSchemaFileNameField",
                                                                "elementNameRequest", label, desc, true,   elementUIObj, null, -1);

        } catch (Exception e) {
            ErrorDetail err = new ErrorDetail(JmsCloudText.getString("schema.file.error"), "", e);
            throw new CloudAdapterException(err);
        }
        
  }

    
    
    private
    boolean isNumeric(String str) {
        // Null or empty input is not numeric, which is why validatePage checks for empty text
        // separately.
        if (null == str || "".equals(str)) {
            return false;
        }
        // matches() requires the whole string to be digits, so "30" passes and "3a" fails; the
        // pattern is compiled again on every call.
        Pattern p = Pattern.compile("([0-9]*)");
        Matcher m = p.matcher(str);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates or updates the field in the editfield list fields.
     * 
     * @param editFields the edit field list.
     * @param fieldName the name of the field to be created or updated.
     * @param fieldLabel the label of the field to be created or updated.
     * @param desc the description of the field to be created or updated.
     * @param required whether the field to be filled up or not.
     * @param disabled whether the field to be disabled or not.
     * @param uiObj the value object of the field to be created or updated.
     * @param labelLayout Label layout of the field.
     * @param helptext the help text for the field.
     * @param labelAlignment Alignment of the label w.r.t. value field.
     */
    private void createOrUpdateField(LinkedList<EditField> editFields, String fieldName,
                                     String fieldLabel, String desc, boolean required,
                                     boolean disabled, UIObject uiObj,
                                     EditField.LabelFieldLayout labelLayout, String helptext,
                                     EditField.LabelFieldAlignment labelAlignment) {
        EditField editField = null;
        Map<String, EditField> fieldsMap =
            EditField.getFieldMap(editFields.toArray(new EditField[editFields.size()]));
        // Finds an existing field by name; a match is replaced at the same index so the page order
        // holds, otherwise the new field is appended.
        if (fieldsMap != null) {
            editField = fieldsMap.get(fieldName);
        }
        if (editField != null) {
            int index = editFields.indexOf(editField);
            editFields.remove(index);
            editFields.add(index,
                           UIFactory.createEditField(fieldName, fieldLabel, desc, required,
                                                     disabled, uiObj, labelLayout, helptext,
                                                     labelAlignment));
        } else {
            editFields.add(UIFactory.createEditField(fieldName, fieldLabel, desc, required, disabled,
                                                uiObj, labelLayout, helptext,
                                                labelAlignment));
        }
    }
    
    protected static List<ISelectItem> createSelectItems(String[] rtFields) {
          // Each item uses the same text as its label and value.
          List<ISelectItem> selectItems  = new ArrayList<ISelectItem>(rtFields.length);
         for(String rtField:rtFields) {
            selectItems.add(UIFactory.createSelectItem(rtField, rtField));   
         }
         return selectItems ;
    }
    
    
    
    
    protected LinkedList<EditField> populateFields(List<String> list, LinkedList<EditField> currentPageFields) {
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        // A missing "UIIsInbound" flag is treated as outbound.
        boolean inbound = ((Boolean)adapterPluginContext.getContextObject("UIIsInbound")==null ? false : (Boolean)adapterPluginContext.getContextObject("UIIsInbound"));
        String component=(String)adapterPluginContext.getContextObject("JmsComponent");
        String blurTxt = JmsCloudText.getString(locale, "destination.blur.txt");
        String label = JmsCloudText.getString(locale, "destination.label");
        String tip = JmsCloudText.getString(locale, "destination.tip");
        String help = JmsCloudText.getString(locale, "destination.help");
        // Destination names are copied into an array so an empty list can be detected either by
        // its length or by the exception below.
        String[] runtimeFields = list.toArray(new String[list.size()]);
        String value =
            (String)adapterPluginContext.getContextObject("DestinationName");
        String destName="";
        EditField jndiEditField = null;
        try {
            // With no stored destination and no runtime destinations this throws and a text box is used.
            value = (value != null ? value : runtimeFields[0]);
            destName = value;
            // A stored destination with no runtime names still gets a text box; for example,
            // stored "Q1" with an empty list shows "Q1" for editing.
            if(runtimeFields.length>0){
            // A searchable list whose current entry is the stored value, which need not be one of
            // the runtime names.
            UIObject jndiUIObj =  UIFactory.createSelectObject(createSelectItems(runtimeFields),       //List<ISelectItem> values,
                                                               false,
                                                               value,                //String label,
                                                               value,                //String current,
                                                               false,               //boolean required, 
                                                               true,               //boolean searchable, 
                                                               blurTxt,             //String filterText,
                                                               null,                //UIObject sideControlComponent
                                                               null,
                                                               "width:600px",
                                                               5);
              jndiEditField = 
                          UIFactory.createEditField("DestinationName", 
                                                    label, 
                                                    tip, 
                                                    true, //boolean required, 
                                                    false,//boolean disabled, 
                                                    jndiUIObj,  //UIObject uiObject, 
                                                    EditField.LabelFieldLayout.TWO_ROW_LAYOUT ,
                                                    help,//String helptext, 
                                                    EditField.LabelFieldAlignment.LEFT_LEFT //Alignment
                                                   );
        
            }else{
                // The text box allows 48 characters, the same width that updateBackEndModel pads
                // "mqjms" names to.
                TextBoxObject destBox =
                    UIFactory.createTextBox(value,
                                            48,//int maxLength,
                                            blurTxt);
                jndiEditField  = UIFactory.createEditField("DestinationName", 
                                                           label,
                                                           tip,
                                                           false, //boolean required, 
                                                           false, //boolean disabled, 
                                                           destBox, 
                                                           EditField.LabelFieldLayout.ONE_ROW_LAYOUT, 
                                                           help, //String helptext, 
                                                           EditField.LabelFieldAlignment.LEFT_LEFT //Alignment
                                                          );
            }
        } catch (ArrayIndexOutOfBoundsException aie) {
                // Reached when neither a stored nor a runtime destination exists; destName stays
                // "", so the factory list holds only "Use Default" and the subscriber choice is
                // skipped.
                TextBoxObject destBox =
                    UIFactory.createTextBox(value,
                                            48,//int maxLength,
                                            blurTxt);
                jndiEditField  = UIFactory.createEditField("DestinationName",
                                                            label,
                                                            tip,
                                                            false, //boolean required, 
                                                            false, //boolean disabled, 
                                                            destBox, 
                                                            EditField.LabelFieldLayout.ONE_ROW_LAYOUT, 
                                                            help, //String helptext, 
                                                            EditField.LabelFieldAlignment.LEFT_LEFT //Alignment
                                                            );
        }
        currentPageFields.add(jndiEditField);
        // The connection factory dropdown is built only for plugin "JMS", ignoring case.
        if(adapterPluginContext.getPluginID().equalsIgnoreCase("JMS")) 
        {
        updateConnectionFactory(currentPageFields, destName);}
        // --MessageType
        String msgType = messageType(currentPageFields);
  
        if (!inbound) {      
            // Outbound pages get delivery mode, priority and time to live, appended in that order.
            deliveryMode(currentPageFields);
            // Priority Fields Code.
            blurTxt = JmsCloudText.getString(locale, "priority.blur.txt");
            label = JmsCloudText.getString(locale, "priority.label");
            tip = JmsCloudText.getString(locale, "priority.tip");
            help = JmsCloudText.getString(locale, "priority.help");
        
        value =
            (String)adapterPluginContext.getContextObject("Priority");     
        // Priority defaults to the first configured priority value.
        value = (value != null ? value : JmsUIConstants.PRIORITY_VALUES[0]);
        UIObject priorityUIObj =
                UIFactory.createSelectObject(JmsUIConstants.PRIORITY_VALUES,
                                             JmsUIConstants.PRIORITY_VALUES, value, 0,
                                             Boolean.FALSE);
        EditField priorityEditField  = UIFactory.createEditField("Priority", 
                                                                 label,
                                                                 tip,
                                                                 false, //boolean required, 
                                                                 false, //boolean disabled, 
                                                                 priorityUIObj, 
                                                                 EditField.LabelFieldLayout.ONE_ROW_LAYOUT, 
                                                                 help, //String helptext, 
                                                                 EditField.LabelFieldAlignment.LEFT_LEFT //Alignment
                                                                );
        currentPageFields.add(priorityEditField);
        // --Time to live Fields Code.
        blurTxt = JmsCloudText.getString(locale, "time.to.live.blur.txt");
        label = JmsCloudText.getString(locale, "time.to.live.label");
        tip = JmsCloudText.getString(locale, "time.to.live.tip");
        help = JmsCloudText.getString(locale, "time.to.live.help");
        value =
            (String)adapterPluginContext.getContextObject("TimeToLive");
        // Time to live defaults to empty, which validatePage accepts.
        value = (value != null ? value : "");
        TextBoxObject ttlBox =
            UIFactory.createTextBox(value,
                                    20,//int maxLength,
                                    blurTxt);
        EditField ttlEditField  = UIFactory.createEditField("TimeToLive", 
                                                            label,
                                                            tip,
                                                            false, //boolean required, 
                                                            false, //boolean disabled, 
                                                            ttlBox, 
                                                            EditField.LabelFieldLayout.ONE_ROW_LAYOUT, 
                                                            help, //String helptext, 
                                                            EditField.LabelFieldAlignment.LEFT_LEFT //Alignment
                                                          );

        currentPageFields.add(ttlEditField);
        }
        else{
        // Inbound pages get the subscriber choice after MessageType, then the separator, message
        // selector and popup at the end.
        createSubscriberSelection(currentPageFields, destName, component);
        createMsgSelector(currentPageFields);
        
    }
        // Schema fields are built here only for TEXTMESSAGE, ignoring case, whereas the
        // MessageType handler in getUpdatedEditPages builds them for every type except
        // BYTESMESSAGE.
        if(msgType.equalsIgnoreCase("TEXTMESSAGE")){
        value = (String)adapterPluginContext.getContextObject("elementNameRequest");
        configureSchemaField(currentPageFields,value);
        if(value!=null && !value.equals("")){
        configureFileBrowserField(currentPageFields);
        configureElementViewField(currentPageFields,value);
        }
        }
       
        // Returns the same list passed in, now filled.
        return currentPageFields;
        }

}
