/*
 * Looks up the translated texts of the JMS adapter pages in one resource bundle. The one-argument
 * form uses the JVM default locale, so both forms resolve through the same bundle lookup and the
 * same fallback rules.
 */
package oracle.cloud.common.jms.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The translatable texts of the JMS adapter pages.
 */
public class JmsCloudText {

    private static final String BUNDLE_NAME = "oracle.cloud.common.jms.l10n.JmsCloudText"; //$NON-NLS-1$

    /**
     * Gets the text of a key in the given locale.
     * 
     * @param locale the locale of the text
     * @param key the key of the text
     * @return the text
     */
    public static String getString(Locale locale, String key) {
        // The bundle is requested on every call, and ResourceBundle caches bundles it has loaded.
        // A key missing from the bundle and all its parent locales throws MissingResourceException
        // instead of returning null.
        return ResourceBundle.getBundle(BUNDLE_NAME, locale).getString(key);
    }

    /**
     * Gets the text of a key in the default locale.
     * 
     * @param key the key of the text
     * @return the text
     */
    public static String getString(String key) {
        return getString(Locale.getDefault(), key);
    }
}
