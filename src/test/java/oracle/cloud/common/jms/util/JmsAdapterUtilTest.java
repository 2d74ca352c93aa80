/*
 * Checks JmsAdapterUtil's placement rules for fields and its lookups of browsed objects. names()
 * joins the field names with spaces, so each expected order can be compared as a single string.
 */
package oracle.cloud.common.jms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

import org.junit.Test;

import oracle.tip.tools.adapters.cloud.common.jms.destbrowser.JMSDestCloudObject;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;

public class JmsAdapterUtilTest {

    private static String names(LinkedList<EditField> fields) {
        StringBuilder names = new StringBuilder();
        for (EditField field : fields) {
            names.append(field.getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void fieldsAreReplacedInPlaceElseInsertedAfterTheirAnchorElseAppended() {
        LinkedList<EditField> fields = new LinkedList<EditField>();
        // An empty list has no field named A, so A is appended.
        JmsAdapterUtil.createOrReplaceField(fields, "A", "", "", false, UIFactory.createTextBox("1", true), null,
                                            EditField.LabelFieldLayout.ONE_ROW_LAYOUT, 1);
        // The anchor Missing is absent, so C is appended after A.
        JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(fields, "Missing", "C", "", "", false,
                                                            UIFactory.createTextBox("3", true), null, -1);
        // B is inserted right after its anchor A, which gives A B C.
        JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(fields, "A", "B", "", "", false, false,
                                                            UIFactory.createTextBox("2", true), null, -1);
        assertEquals("A B C", names(fields));
        // A already exists, so it is replaced at index 0 and its anchor C is ignored. The order
        // stays the same and only the label changes to new.
        JmsAdapterUtil.insertOrUpdateFieldAfterAnotherField(fields, "C", "A", "new", "", false,
                                                            UIFactory.createTextBox("4", true), null, null, -1);
        assertEquals("A B C", names(fields));
        assertEquals("new", fields.getFirst().getLabel());
        JmsAdapterUtil.removeField(fields, "B");
        // The second removal finds nothing and leaves the list unchanged.
        JmsAdapterUtil.removeField(fields, "B");
        assertEquals("A C", names(fields));
    }

    @Test
    public void lookupsMatchTypeAndModule() {
        AdapterPluginContext context = new AdapterPluginContext("jms", Locale.ENGLISH);
        context.setContextObject(JmsAdapterUtil.JMS_DEST_CLOUD_OBJECTS, Arrays.asList(
            new JMSDestCloudObject("Topic", "jms/Prices", "M1"),
            new JMSDestCloudObject("ConnectionFactory", "jms/CF1", "M1"),
            new JMSDestCloudObject("ConnectionFactory", "jms/CF2", "M2")));
        // jms/Prices is a topic, so looking it up as a queue gives null.
        assertNull(JmsAdapterUtil.getDestination(context, "jms/Prices", "Queue"));
        assertEquals("M1", JmsAdapterUtil.getDestination(context, "jms/Prices", "Topic").getModule());
        assertEquals("jms/CF1", JmsAdapterUtil.filterJMSConectionFactories(context, "jms/Prices").get(0).getJndiName());
        // Only the factory of module M1 is offered; CF2 of module M2 is left out.
        assertEquals(1, JmsAdapterUtil.filterJMSConectionFactories(context, "jms/Prices").size());
        assertTrue(JmsAdapterUtil.filterJMSConectionFactories(context, "jms/Unknown").isEmpty());
        // Neither an unknown name nor a factory's own name counts as a destination, so both give
        // an empty list.
        assertTrue(JmsAdapterUtil.filterJMSConectionFactories(context, "jms/CF2").isEmpty());
    }
}
