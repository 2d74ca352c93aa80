/*
 * An immutable value holding the type, JNDI name and module of one browsed JMS object.
 * JmsAdapterUtil matches all three by exact, case-sensitive string equality.
 */
package oracle.tip.tools.adapters.cloud.common.jms.destbrowser;

/**
 * One browsed JMS object: a queue, a topic or a connection factory of a JMS module.
 */
public class JMSDestCloudObject {

    /**
     * Any value other than ConnectionFactory is treated as a destination when factories are
     * filtered.
     */
    private final String type;

    private final String jndiName;

    /**
     * Links each destination to the connection factories offered for it: only factories with an
     * equal module string are listed.
     */
    private final String module;

    /**
     * Creates a browsed JMS object.
     * 
     * @param type Queue, Topic or ConnectionFactory
     * @param jndiName the JNDI name of the object
     * @param module the JMS module that holds the object
     */
    public JMSDestCloudObject(String type, String jndiName, String module) {
        this.type = type;
        this.jndiName = jndiName;
        this.module = module;
    }

    /**
     * Gets the type: Queue, Topic or ConnectionFactory.
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the JNDI name.
     */
    public String getJndiName() {
        return jndiName;
    }

    /**
     * Gets the JMS module that holds the object.
     */
    public String getModule() {
        return module;
    }
}
