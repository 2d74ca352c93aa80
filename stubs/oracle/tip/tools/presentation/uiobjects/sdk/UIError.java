// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.presentation.uiobjects.sdk;

public class UIError {

    private final String message;

    public UIError(String fieldName, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
