// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;

public class CloudMetadataBrowser {

    public CloudOperationNode getOperation(String name) {
        return new CloudOperationNode(name);
    }
}
