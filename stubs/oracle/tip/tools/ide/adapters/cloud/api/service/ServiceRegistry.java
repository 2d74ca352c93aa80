// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.ide.adapters.cloud.api.service;

/** The services that the host offers to a plug-in, by type. */
public class ServiceRegistry {

    /** Gives the service registered for the type, else null: this stand-in host registers none. */
    public <T> T getService(Class<T> type) {
        return null;
    }
}
