// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.presentation.uiobjects.sdk;

/** A link, such as the one that opens a popup. */
public interface ILinkObject extends UIObject {

    enum LinkPosition { LEFT }

    class Factory {

        public static ILinkObject createLinkObject(String label, String tip, LinkPosition position) {
            return new ILinkObject() { };
        }
    }
}
