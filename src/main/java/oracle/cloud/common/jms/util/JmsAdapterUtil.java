/*
 * Keeps a wizard page's ordered field list, finds the browsed JMS objects that the wizard stores
 * in the plugin context, and turns an uploaded schema into element references. Every field change
 * goes through putField, so a field that already exists keeps its place and is never added a
 * second time. All lookups read the same context entry through getJmsObjects, which yields an
 * empty list when the entry is absent, so they return empty or null instead of failing.
 * parseSchema also writes "cloudDataObjectReferences" into the context, in the same order as the
 * names it returns.
 */
package oracle.cloud.common.jms.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSDestCloudObject;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectReference;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

/**
 * Field list, browsed JMS object and schema helpers of the JMS adapter pages.
 */
public class JmsAdapterUtil {

    /**
     * The context key under which the wizard puts the browsed JMS objects, a
     * List&lt;JMSDestCloudObject&gt;.
     */
    public static final String JMS_DEST_CLOUD_OBJECTS = "jmsDestCloudObjects"; //$NON-NLS-1$

    /**
     * Marks connection factories among the browsed objects. Any other type counts as a destination
     * when factories are filtered.
     */
    private static final String CONNECTION_FACTORY = "ConnectionFactory"; //$NON-NLS-1$

    /**
     * Replaces the field of that name where it stands, else appends it.
     */
    public static void createOrUpdateField(LinkedList<EditField> editFields, String fieldName,
                                           String fieldLabel, String desc, boolean required,
                                           boolean disabled, UIObject uiObj,
                                           EditField.LabelFieldLayout labelLayout, String helptext,
                                           int row, EditField.LabelFieldAlignment labelAlignment) {
        // A null anchor never matches in indexOf, because equals(null) is false. So a new name is
        // always appended.
        putField(editFields, null,
                 UIFactory.createEditField(fieldName, fieldLabel, desc, required, disabled, uiObj,
                                           labelLayout, helptext, row, labelAlignment));
    }

    /**
     * Replaces the field of that name where it stands, else appends it.
     */
    public static void createOrReplaceField(LinkedList<EditField> editFields, String fieldName,
                                            String fieldLabel, String desc, boolean required,
                                            UIObject uiObj, String helptext,
                                            EditField.LabelFieldLayout labelLayout, int row) {
        // Note the argument order: here helptext comes before labelLayout, the reverse of
        // createOrUpdateField. The field is always enabled and gets no label alignment.
        createOrUpdateField(editFields, fieldName, fieldLabel, desc, required, false, uiObj,
                            labelLayout, helptext, row, null);
    }

    /**
     * Replaces the field of that name where it stands, else inserts it right after the field
     * afterFieldName, else appends it.
     */
    public static void insertOrUpdateFieldAfterAnotherField(LinkedList<EditField> editFields,
                                                            String afterFieldName, String fieldName,
                                                            String fieldLabel, String desc,
                                                            boolean required, UIObject uiObj,
                                                            EditField.LabelFieldLayout labelLayout,
                                                            String helptext, int row) {
        // The field is built enabled and with no label alignment. The other overloads differ only
        // in the help text and the disabled flag.
        putField(editFields, afterFieldName,
                 UIFactory.createEditField(fieldName, fieldLabel, desc, required, false, uiObj,
                                           labelLayout, helptext, row, null));
    }

    /**
     * Replaces the field of that name where it stands, else inserts it right after the field
     * afterFieldName, else appends it.
     */
    public static void insertOrUpdateFieldAfterAnotherField(LinkedList<EditField> editFields,
                                                            String afterFieldName, String fieldName,
                                                            String fieldLabel, String desc,
                                                            boolean required, UIObject uiObj,
                                                            EditField.LabelFieldLayout labelLayout,
                                                            int row) {
        // A null help text selects the overload above. The test passes null for labelLayout, which
        // shows that the overload choice depends on the argument count, not on the value.
        insertOrUpdateFieldAfterAnotherField(editFields, afterFieldName, fieldName, fieldLabel, desc,
                                             required, uiObj, labelLayout, null, row);
    }

    /**
     * Replaces the field of that name where it stands, else inserts it right after the field
     * afterFieldName, else appends it.
     */
    public static void insertOrUpdateFieldAfterAnotherField(LinkedList<EditField> editFields,
                                                            String afterFieldName, String fieldName,
                                                            String fieldLabel, String desc,
                                                            boolean required, boolean disabled,
                                                            UIObject uiObj,
                                                            EditField.LabelFieldLayout labelLayout,
                                                            int row) {
        // This is the only insert overload that takes the disabled flag, and it gives no help
        // text.
        putField(editFields, afterFieldName,
                 UIFactory.createEditField(fieldName, fieldLabel, desc, required, disabled, uiObj,
                                           labelLayout, null, row, null));
    }

    /**
     * Removes the field of that name, if it is there.
     */
    public static void removeField(LinkedList<EditField> editFields, String fieldName) {
        // Only the first field of that name is removed. A missing name is a no-op, so calling this
        // twice is harmless.
        int index = indexOf(editFields, fieldName);
        if (index >= 0) {
            editFields.remove(index);
        }
    }

    /**
     * Gets the JNDI names of the browsed destinations of a type, in the order browsed.
     * 
     * @param context the plugin context that holds the browsed JMS objects
     * @param destType Queue or Topic
     */
    public static List<String> getDestinationNames(AdapterPluginContext context, String destType) {
        List<String> names = new ArrayList<String>();
        // When the wizard stored no objects, the list comes back empty.
        for (JMSDestCloudObject jmsObject : getJmsObjects(context)) {
            // The type match is exact and case-sensitive, so "queue" finds nothing where the
            // objects say "Queue". An object with a null type would throw here.
            if (jmsObject.getType().equals(destType)) {
                names.add(jmsObject.getJndiName());
            }
        }
        return names;
    }

    /**
     * Gets the browsed destination of that JNDI name and type, else null.
     */
    public static JMSDestCloudObject getDestination(AdapterPluginContext context, String destName,
                                                    String destType) {
        // The first object matching both type and name wins. A queue and a topic may share a JNDI
        // name, so the type is needed to tell them apart.
        for (JMSDestCloudObject jmsObject : getJmsObjects(context)) {
            if (jmsObject.getType().equals(destType) && jmsObject.getJndiName().equals(destName)) {
                return jmsObject;
            }
        }
        return null;
    }

    /**
     * Gets the browsed connection factories of the JMS module of a destination, none for an
     * unknown destination.
     * 
     * @param context the plugin context that holds the browsed JMS objects
     * @param destName the JNDI name of the destination
     */
    public static List<JMSDestCloudObject> filterJMSConectionFactories(AdapterPluginContext context,
                                                                       String destName) {
        List<JMSDestCloudObject> factories = new ArrayList<JMSDestCloudObject>();
        for (JMSDestCloudObject destination : getJmsObjects(context)) {
            // Factories are skipped as candidate destinations, so passing a factory's own JNDI
            // name yields no factories.
            if (!CONNECTION_FACTORY.equals(destination.getType()) && destination.getJndiName().equals(destName)) {
                // The second pass collects every factory of the destination's module in browse
                // order. For example, "jms/InvoiceQueue" in module Billing gives [jms/BillingCF]
                // and leaves out the Orders factory.
                for (JMSDestCloudObject factory : getJmsObjects(context)) {
                    if (CONNECTION_FACTORY.equals(factory.getType()) &&
                        factory.getModule().equals(destination.getModule())) {
                        factories.add(factory);
                    }
                }
                // Only the first destination with that name counts, so a name repeated in another
                // module does not add that module's factories.
                break;
            }
        }
        return factories;
    }

    /**
     * Generates a new durable subscription name on each call.
     */
    public static String generateUniqueConsumer() {
        // The random UUID makes each call give a new name. This is why turning the subscription
        // off and on again produces a different value.
        return "Subscriber_" + UUID.randomUUID(); //$NON-NLS-1$
    }

    /**
     * Parses an uploaded XML schema, or a .zip of .xsd files, and puts its top-level elements in
     * the context as "cloudDataObjectReferences".
     * 
     * @param context the plugin context
     * @param bytes the uploaded file
     * @param fileName the name of the uploaded file
     * @return the element names: qualified names for a zip, local names otherwise
     * @throws SAXException when the bytes are not an XML schema
     */
    public static String[] parseSchema(AdapterPluginContext context, byte[] bytes,
                                       String fileName) throws IOException, SAXException,
                                                               ParserConfigurationException {
        List<CloudDataObjectReference> references = new ArrayList<CloudDataObjectReference>();
        // The zip choice rests only on a case-sensitive ".zip" suffix. A null or other name treats
        // the bytes as one schema.
        boolean zip = fileName != null && fileName.endsWith(".zip"); //$NON-NLS-1$
        if (zip) {
            ZipInputStream input = new ZipInputStream(new ByteArrayInputStream(bytes));
            // getNextEntry skips whatever is left of the previous entry. Entries not ending in
            // ".xsd", such as a readme, are passed over unread.
            for (ZipEntry entry = input.getNextEntry(); entry != null; entry = input.getNextEntry()) {
                if (entry.getName().endsWith(".xsd")) { //$NON-NLS-1$
                    // readAllBytes stops at the end of the current entry, because ZipInputStream
                    // signals end of data per entry. Each .xsd file is therefore parsed on its
                    // own.
                    addElements(references, input.readAllBytes());
                }
            }
        } else {
            addElements(references, bytes);
        }
        // Any parse failure throws before this line, so a failed upload leaves the previous
        // references in the context untouched. A schema with no top-level elements still stores an
        // empty list and returns an empty array.
        context.setContextObject("cloudDataObjectReferences", references); //$NON-NLS-1$
        String[] elementNames = new String[references.size()];
        for (int i = 0; i < elementNames.length; i++) {
            // For a zip, the names are qualified so that equal local names from different files
            // stay apart. QName.toString gives "{urn:orders}Order" for namespace urn:orders and
            // local part Order.
            elementNames[i] = zip ? references.get(i).getQualifiedName().toString() :
                              references.get(i).getName();
        }
        return elementNames;
    }

    /**
     * Adds the top-level elements of one schema.
     */
    private static void addElements(List<CloudDataObjectReference> references,
                                    byte[] schema) throws IOException, SAXException,
                                                          ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required. Without it, getNamespaceURI and getLocalName return
        // null and every root would be rejected below.
        factory.setNamespaceAware(true);
        // Bytes that are not well-formed XML throw SAXException from parse.
        Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(schema)).getDocumentElement();
        // The root must be schema in the W3C XML Schema namespace, whatever prefix it uses. A root
        // such as <order/> is refused with its tag name.
        if (!XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(root.getNamespaceURI()) ||
            !"schema".equals(root.getLocalName())) { //$NON-NLS-1$
            throw new SAXException("Not an XML schema: " + root.getTagName()); //$NON-NLS-1$
        }
        String targetNamespace = root.getAttribute("targetNamespace"); //$NON-NLS-1$
        // Only direct children of the root are read. Nested local elements are not top-level, and
        // text and comment nodes have no namespace, so none of them are added.
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(child.getNamespaceURI()) &&
                "element".equals(child.getLocalName())) { //$NON-NLS-1$
                // Every element gets the schema's targetNamespace, which getAttribute gives as an
                // empty string when the attribute is absent. The local part is the element's name
                // attribute.
                references.add(new CloudDataObjectReference(new QName(targetNamespace,
                                                                      ((Element)child).getAttribute("name")))); //$NON-NLS-1$
            }
        }
    }

    /**
     * Gets the browsed JMS objects, none when the wizard put none in the context.
     */
    @SuppressWarnings("unchecked")
    private static List<JMSDestCloudObject> getJmsObjects(AdapterPluginContext context) {
        // The cast is unchecked. An entry that is not a List of JMSDestCloudObject fails only when
        // callers iterate it.
        List<JMSDestCloudObject> jmsObjects =
            (List<JMSDestCloudObject>)context.getContextObject(JMS_DEST_CLOUD_OBJECTS);
        // A fresh empty list stands in for an absent entry, so callers loop without checking for
        // null.
        return jmsObjects != null ? jmsObjects : new ArrayList<JMSDestCloudObject>(0);
    }

    /**
     * Replaces the field of the same name where it stands, else inserts it right after the field
     * afterFieldName, else appends it.
     */
    private static void putField(LinkedList<EditField> editFields, String afterFieldName, EditField field) {
        // A name match takes precedence over the anchor. In the test, re-adding A with anchor C
        // replaces index 0 and the order stays "A B C".
        int index = indexOf(editFields, field.getName());
        if (index >= 0) {
            editFields.set(index, field);
            return;
        }
        index = indexOf(editFields, afterFieldName);
        if (index >= 0) {
            // Inserting at index + 1 places the field directly after its anchor and shifts the
            // later fields down by one.
            editFields.add(index + 1, field);
        } else {
            editFields.add(field);
        }
    }

    /**
     * Gets the index of the field of that name, or -1.
     */
    private static int indexOf(LinkedList<EditField> editFields, String fieldName) {
        // LinkedList.get(i) walks the list, so the search costs grow with the square of the size.
        // This is acceptable only while pages hold few fields. A null name never matches.
        for (int i = 0; i < editFields.size(); i++) {
            if (editFields.get(i).getName().equals(fieldName)) {
                return i;
            }
        }
        return -1;
    }
}
