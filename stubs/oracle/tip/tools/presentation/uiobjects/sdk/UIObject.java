// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.presentation.uiobjects.sdk;

/** The value part of a field: what the user sees and sets. */
public interface UIObject {
}
