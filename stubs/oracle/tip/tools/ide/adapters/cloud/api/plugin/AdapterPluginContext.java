// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.service.ServiceRegistry;

/** What the wizard shares with the plug-in's pages: named objects, the plugin id and the locale. */
public class AdapterPluginContext {

    private final Map<String, Object> contextObjects = new LinkedHashMap<String, Object>();
    private final String pluginId;
    private final Locale locale;
    private final ServiceRegistry serviceRegistry = new ServiceRegistry();
    private final CloudApplicationModel cloudApplicationModel = new CloudApplicationModel();
    private final CloudMetadataBrowser metadataBrowser = new CloudMetadataBrowser();

    public AdapterPluginContext(String pluginId, Locale locale) {
        this.pluginId = pluginId;
        this.locale = locale;
    }

    public Object getContextObject(String name) {
        return contextObjects.get(name);
    }

    public void setContextObject(String name, Object value) {
        contextObjects.put(name, value);
    }

    public Map<String, Object> getContextObjects() {
        return Collections.unmodifiableMap(contextObjects);
    }

    public String getPluginID() {
        return pluginId;
    }

    public Locale getLocale() {
        return locale;
    }

    public ServiceRegistry getServiceRegistry() {
        return serviceRegistry;
    }

    public CloudApplicationModel getCloudApplicationModel() {
        return cloudApplicationModel;
    }

    public CloudMetadataBrowser getMetadataBrowser() {
        return metadataBrowser;
    }
}
