// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.ArrayList;
import java.util.List;

public class CloudApplicationModel {

    private final List<CloudOperationNode> operations = new ArrayList<CloudOperationNode>();

    public void addOperation(CloudOperationNode operation) {
        operations.add(operation);
    }

    public List<CloudOperationNode> getOperations() {
        return operations;
    }
}
