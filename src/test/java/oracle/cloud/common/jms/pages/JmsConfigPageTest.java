/*
 * Drives JmsConfigPage through the calls the wizard makes. open seeds a context with the inbound
 * flag, the component and five browsed objects spread over two modules, then builds the page. set
 * and upload change a field and report it through getUpdatedEditPages, validatePage checks the
 * fields, and updateBackEndModel saves them. reopen builds a fresh page on the same context to
 * show what was saved. The helpers share the current context, page and field list, so each step
 * must act on a field that is currently on the page.
 */
package oracle.cloud.common.jms.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import oracle.cloud.common.jms.util.JmsAdapterUtil;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSDestCloudObject;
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
 * Drives JmsConfigPage as the wizard does: open, change fields, validate, save and reopen.
 */
public class JmsConfigPageTest {

    /**
     * Two top-level elements in namespace urn:orders. A plain upload offers Order and OrderAck,
     * and a zipped one offers their qualified names.
     */
    private static final String SCHEMA =
        "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:orders'>"
        + "<xs:element name='Order' type='xs:string'/><xs:element name='OrderAck' type='xs:string'/>"
        + "</xs:schema>";

    /**
     * Passed where the wizard passes its other pages. It stays empty, so the page under test sees
     * no other pages.
     */
    private final LinkedHashMap<String, ICloudAdapterPage> pages = new LinkedHashMap<String, ICloudAdapterPage>();

    private AdapterPluginContext context;

    private JmsConfigPage page;

    /**
     * The list the page returned. The helpers change its objects in place and pass it back, so
     * reopen must replace it.
     */
    private LinkedList<EditField> fields;

    private void open(String pluginId, boolean inbound, String component) throws CloudAdapterException {
        context = new AdapterPluginContext(pluginId, Locale.ENGLISH);
        context.setContextObject("UIIsInbound", inbound);
        context.setContextObject("JmsComponent", component);
        // Two queues in different modules, one topic, and one factory per module, so the factory
        // choice can show that it follows the destination's module.
        context.setContextObject(JmsAdapterUtil.JMS_DEST_CLOUD_OBJECTS, Arrays.asList(
            new JMSDestCloudObject("Queue", "jms/OrderQueue", "Orders"),
            new JMSDestCloudObject("Topic", "jms/PriceTopic", "Orders"),
            new JMSDestCloudObject("Queue", "jms/InvoiceQueue", "Billing"),
            new JMSDestCloudObject("ConnectionFactory", "jms/OrdersCF", "Orders"),
            new JMSDestCloudObject("ConnectionFactory", "jms/BillingCF", "Billing")));
        reopen();
    }

    private void reopen() throws CloudAdapterException {
        page = new JmsConfigPage(context);
        // The fields are read back right after the page is built, so every later helper works on
        // the new page's list.
        fields = page.getPageEditFields();
    }

    private List<String> names() {
        List<String> names = new ArrayList<String>();
        for (EditField field : fields) {
            names.add(field.getName());
        }
        return names;
    }

    private UIObject object(String name) {
        // The map is rebuilt on each call because updates can add, remove or replace fields.
        return EditField.getObjectMap(fields.toArray(new EditField[0])).get(name);
    }

    private String value(String name) {
        return UIFactory.getStringValue(EditField.getObjectMap(fields.toArray(new EditField[0])), name);
    }

    private List<String> choices(String name) {
        List<String> values = new ArrayList<String>();
        for (ISelectItem item : ((SelectObject)object(name)).getItems()) {
            values.add(item.getValue());
        }
        return values;
    }

    /**
     * A select field takes a selected value, a text box takes a plain value, and any other field
     * type fails the cast. The name is then reported as changed, so the page reacts as it would to
     * a user edit. The errors it returns are handed back to the caller.
     */
    private UIError[] set(String name, String value) throws CloudAdapterException {
        if (object(name) instanceof SelectObject) {
            ((SelectObject)object(name)).setSelectedValue(value);
        } else {
            ((TextBoxObject)object(name)).setValue(value);
        }
        return page.getUpdatedEditPages(pages, fields, name).getUiErrors();
    }

    private void upload(String fileName, byte[] bytes) throws CloudAdapterException {
        FileBrowserObject browser = (FileBrowserObject)object("ReqContentInput");
        // The bytes and the file name are both set before the change is reported. The zip test's
        // qualified names show that the name decides how the bytes are read.
        browser.setValue(bytes);
        browser.setFileName(fileName);
        page.getUpdatedEditPages(pages, fields, "ReqContentInput");
    }

    @Test
    public void outboundQueuePageShowsItsFields() throws Exception {
        open("jms", false, "Queue");
        assertEquals("Produce_Message", context.getCloudApplicationModel().getOperations().get(0).getName());
        assertEquals(Arrays.asList("DestinationName", "ConnectionFactoryJNDI", "MessageType", "DeliveryMode",
                                   "Priority", "TimeToLive", "OPTIONALSEPERATOR", "SchemaCaption"), names());
        // Only the queues are offered, in browse order; the topic is left out.
        assertEquals(Arrays.asList("jms/OrderQueue", "jms/InvoiceQueue"), choices("DestinationName"));
        // The factory list starts with Use Default, followed by the factories of the first queue's
        // module, Orders.
        assertEquals(Arrays.asList("Use Default", "jms/OrdersCF"), choices("ConnectionFactoryJNDI"));
        assertEquals("Configure the JMS Destination", page.getPageTitle());
    }

    @Test
    public void mqjmsPageHasNoConnectionFactoryAndTextBoxWithoutDestinations() throws Exception {
        open("mqjms", false, "Queue");
        // The mqjms plugin shows no factory field at all.
        assertFalse(names().contains("ConnectionFactoryJNDI"));
        assertEquals("ICSMQS-GUID-94F4FFBD-D298-4340-B00E-C42712366DDA", page.getHelpId());
        context.setContextObject(JmsAdapterUtil.JMS_DEST_CLOUD_OBJECTS, null);
        reopen();
        // With no browsed objects to choose from, the destination becomes a free text box.
        assertTrue(object("DestinationName") instanceof TextBoxObject);
    }

    @Test
    public void changingDestinationOffersItsModulesConnectionFactories() throws Exception {
        open("jms", false, "Queue");
        set("DestinationName", "jms/InvoiceQueue");
        // InvoiceQueue is in module Billing, so only BillingCF follows Use Default.
        assertEquals(Arrays.asList("Use Default", "jms/BillingCF"), choices("ConnectionFactoryJNDI"));
        // The factory field is replaced in place, so it keeps index 1, right after the
        // destination.
        assertEquals(1, names().indexOf("ConnectionFactoryJNDI"));
    }

    @Test
    public void inboundTopicSubscriberFollowsTheChoice() throws Exception {
        open("jms", true, "Topic");
        assertEquals("Consume_Message", context.getCloudApplicationModel().getOperations().get(0).getName());
        // The subscription choice sits directly after the message type. Inbound pages have no
        // delivery mode.
        assertEquals(names().indexOf("MessageType") + 1, names().indexOf("SubscriberChoice"));
        assertTrue(names().containsAll(Arrays.asList("MessageSelector", "dialogBoxPopup")));
        assertFalse(names().contains("DeliveryMode"));

        set("SubscriberChoice", "Yes");
        // Choosing Yes inserts Subscriber directly after the choice, already filled with a name.
        assertEquals(names().indexOf("SubscriberChoice") + 1, names().indexOf("Subscriber"));
        String subscriber = value("Subscriber");
        page.updateBackEndModel(pages, fields);
        assertEquals(subscriber, context.getContextObject("Subscriber"));
        // The saved subscriber name also serves as the client ID.
        assertEquals(subscriber, context.getContextObject("ClientID"));

        reopen();
        assertEquals(subscriber, value("Subscriber"));
        set("SubscriberChoice", "No");
        // Choosing No removes the field, and the next save clears the saved name.
        assertFalse(names().contains("Subscriber"));
        page.updateBackEndModel(pages, fields);
        assertEquals(null, context.getContextObject("Subscriber"));
        set("SubscriberChoice", "Yes");
        // Turning the subscription on again yields a new name instead of the earlier one.
        assertNotEquals(subscriber, value("Subscriber"));
    }

    @Test
    public void inboundQueueHasNoSubscriber() throws Exception {
        open("jms", true, "Queue");
        assertFalse(names().contains("SubscriberChoice"));
        assertTrue(names().contains("MessageSelector"));
    }

    @Test
    public void sampleSelectorFromThePopupFillsTheSelector() throws Exception {
        open("jms", true, "Queue");
        LinkedList<EditField> dialogFields = ((IPopupDialog)object("dialogBoxPopup")).getDialogFields();
        // The first dialog field is the select of sample selectors.
        SelectObject samples = (SelectObject)dialogFields.getFirst().getObject();
        String sample = samples.getItems().get(1).getValue();
        samples.setSelectedValue(sample);
        // Validating the dialog's own fields reports no errors for a chosen sample.
        assertTrue(page.validatePage(pages, dialogFields).isEmpty());
        // Reporting okButton as changed copies the chosen sample into MessageSelector.
        page.getUpdatedEditPages(pages, fields, "okButton");
        assertEquals(sample, value("MessageSelector"));
        page.updateBackEndModel(pages, fields);
        assertEquals(sample, context.getContextObject("MessageSelector"));
    }

    @Test
    public void schemaUploadOffersItsElementsAndSurvivesReopen() throws Exception {
        open("jms", false, "Queue");
        set("SchemaCaption", "Yes");
        // Yes appends the caption's text and upload fields at the end of the page.
        assertEquals(Arrays.asList("SchemaCaption", "SchemaText", "ReqContentInput"),
                     names().subList(names().size() - 3, names().size()));
        upload("order.xsd", SCHEMA.getBytes(StandardCharsets.UTF_8));
        assertEquals("order.xsd", value("RequestSchemaFileNameField"));
        assertEquals(Arrays.asList("Order", "OrderAck"), choices("elementNameRequest"));
        set("elementNameRequest", "OrderAck");
        page.updateBackEndModel(pages, fields);
        assertEquals("OrderAck", context.getContextObject("elementNameRequest"));
        // A saved schema element leaves isOpaque unset.
        assertEquals(null, context.getContextObject("isOpaque"));

        reopen();
        assertEquals("Yes", value("SchemaCaption"));
        // After reopen, the upload field holds the saved schema as text, together with its file
        // name and chosen element.
        assertEquals(SCHEMA, value("ReqContentInput"));
        assertEquals("order.xsd", value("RequestSchemaFileNameField"));
        assertEquals("OrderAck", value("elementNameRequest"));
        assertEquals(Arrays.asList("Order", "OrderAck"), choices("elementNameRequest"));

        set("SchemaCaption", "No");
        assertFalse(names().contains("elementNameRequest"));
        page.updateBackEndModel(pages, fields);
        // Choosing No marks the payload as opaque and clears the saved element.
        assertEquals(true, context.getContextObject("isOpaque"));
        assertEquals(null, context.getContextObject("elementNameRequest"));
    }

    @Test
    public void zippedSchemasOfferQualifiedNames() throws Exception {
        open("jms", false, "Queue");
        set("SchemaCaption", "Yes");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("orders/order.xsd"));
            out.write(SCHEMA.getBytes(StandardCharsets.UTF_8));
            // The readme is not an .xsd entry, so only order.xsd contributes elements.
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.write("not a schema".getBytes(StandardCharsets.UTF_8));
        }
        upload("schemas.zip", zip.toByteArray());
        assertEquals(Arrays.asList("{urn:orders}Order", "{urn:orders}OrderAck"), choices("elementNameRequest"));
    }

    @Test
    public void uploadsThatGiveNoElementFail() throws Exception {
        open("jms", false, "Queue");
        set("SchemaCaption", "Yes");
        // The three cases are a root that is not a schema, bytes that are not XML, and a schema
        // with no elements. Each one must fail and must leave no element field on the page.
        for (String content : new String[] { "<order/>", "not xml",
                                             "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'/>" }) {
            try {
                upload("order.xsd", content.getBytes(StandardCharsets.UTF_8));
                fail("accepted " + content);
            } catch (CloudAdapterException expected) {
                assertFalse(names().contains("elementNameRequest"));
            }
        }
    }

    @Test
    public void bytesMessageDropsTheSchemaFieldsAndTextMessageRestoresTheChoice() throws Exception {
        open("jms", false, "Queue");
        set("SchemaCaption", "Yes");
        set("MessageType", "BYTESMESSAGE");
        // A bytes message drops both the schema choice and the upload field.
        assertFalse(names().contains("SchemaCaption") || names().contains("ReqContentInput"));
        set("MessageType", "TEXTMESSAGE");
        // Switching back to a text message offers the choice again, reset to No, without the
        // upload field.
        assertEquals("No", value("SchemaCaption"));
        assertFalse(names().contains("ReqContentInput"));
    }

    @Test
    public void validationRejectsTimeToLiveThatIsNotDigits() throws Exception {
        open("jms", false, "Queue");
        set("TimeToLive", "1.5");
        LinkedHashMap<String, UIError[]> errors = page.validatePage(pages, fields);
        assertEquals("Enter a valid value for Time to Live", errors.get(page.getPageId())[0].getMessage());
        set("TimeToLive", "3600");
        assertTrue(page.validatePage(pages, fields).isEmpty());
    }

    @Test
    public void saveFallsBackToThePluginsDefaultConnectionFactory() throws Exception {
        open("mqjms", false, "Topic");
        assertEquals("com.ibm.mq.jms.MQTopicConnectionFactory", page.getConnectionFactoryJndi("Topic"));
        // Lower-case "queue" still maps to the queue factory, so the type lookup ignores case. An
        // unknown type gives an empty string.
        assertEquals("com.ibm.mq.jms.MQQueueConnectionFactory", page.getConnectionFactoryJndi("queue"));
        assertEquals("", page.getConnectionFactoryJndi("Other"));
        page.updateBackEndModel(pages, fields);
        assertEquals("com.ibm.mq.jms.MQTopicConnectionFactory", context.getContextObject("ConnectionFactoryJNDI"));
        // The mqjms plugin saves the destination left-justified and padded with spaces to 48
        // characters.
        assertEquals(String.format("%-48s", "jms/PriceTopic"), context.getContextObject("DestinationName"));

        open("jms", false, "Queue");
        assertEquals("weblogic.jms.ConnectionFactory", page.getConnectionFactoryJndi("Topic"));
        page.updateBackEndModel(pages, fields);
        assertEquals("weblogic.jms.ConnectionFactory", context.getContextObject("ConnectionFactoryJNDI"));
        // The jms plugin saves the destination name unpadded.
        assertEquals("jms/OrderQueue", context.getContextObject("DestinationName"));
        reopen();
        // A factory saved by default reopens as Use Default.
        assertEquals("Use Default", value("ConnectionFactoryJNDI"));
        set("ConnectionFactoryJNDI", "jms/OrdersCF");
        page.updateBackEndModel(pages, fields);
        // A factory chosen explicitly is saved as its JNDI name.
        assertEquals("jms/OrdersCF", context.getContextObject("ConnectionFactoryJNDI"));
    }
}
