// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.ide.adapters.cloud.api.model;

import javax.xml.namespace.QName;

/** One element of a schema. */
public class CloudDataObjectReference {

    private final QName qualifiedName;

    public CloudDataObjectReference(QName qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    public String getName() {
        return qualifiedName.getLocalPart();
    }

    public QName getQualifiedName() {
        return qualifiedName;
    }
}
