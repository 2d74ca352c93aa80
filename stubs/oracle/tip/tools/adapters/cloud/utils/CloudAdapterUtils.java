// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.adapters.cloud.utils;

import java.util.Locale;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class CloudAdapterUtils {

    public static CloudMetadataBrowser getMetadataBrowser(AdapterPluginContext context) {
        return context.getMetadataBrowser();
    }

    public static Locale getLocale(AdapterPluginContext context) {
        return context.getLocale();
    }
}
