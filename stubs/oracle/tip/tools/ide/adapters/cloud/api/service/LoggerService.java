// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.ide.adapters.cloud.api.service;

/** The host's logger; the page only looks it up. */
public interface LoggerService {
}
