// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.adapters.cloud.api;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.ErrorDetail;

public class CloudAdapterException extends Exception {

    public CloudAdapterException(ErrorDetail errorDetail) {
        super(errorDetail.getMessage(), errorDetail.getCause());
    }

    public CloudAdapterException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
