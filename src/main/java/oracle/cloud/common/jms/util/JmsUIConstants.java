/*
 * Fixed option lists for the select fields of the JMS adapter pages, held as strings in the order
 * the choices are shown.
 */
package oracle.cloud.common.jms.util;

/**
 * The choices offered by the JMS adapter pages.
 */
public class JmsUIConstants {

    public static final String[] JMS_COMPONENTS = { "Queue", "Topic" }; //$NON-NLS-1$ //$NON-NLS-2$

    public static final String[] CHOICE = { "Yes", "No" }; //$NON-NLS-1$ //$NON-NLS-2$

    public static final String[] JMS_MESSAGE_TYPE = { "TEXTMESSAGE", "BYTESMESSAGE" }; //$NON-NLS-1$ //$NON-NLS-2$

    public static final String[] JMS_DELIVERY_MODE = { "PERSISTENT", "NON_PERSISTENT" }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The ten JMS priority levels, 0 to 9, held as strings so they can fill a select field
     * directly.
     */
    public static final String[] PRIORITY_VALUES = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
}
