// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.ide.adapters.cloud.impl.generation.wsdl;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class SchemaUtil {

    /** The suffix of the namespace given to a schema without one: the plugin id, then the suffix. */
    public static String getSurrogateNamespaceSuffix(AdapterPluginContext context, String suffix) {
        return "/" + context.getPluginID() + suffix;
    }
}
