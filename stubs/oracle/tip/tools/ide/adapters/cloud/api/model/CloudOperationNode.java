// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.ide.adapters.cloud.api.model;

public class CloudOperationNode {

    private final String name;

    public CloudOperationNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
