// Stand-in for the host's adapter SDK, written from the calls of the page: no registry serves the real one.
package oracle.tip.tools.presentation.uiobjects.sdk;

/** A file upload: the bytes and name of the chosen file. */
public class FileBrowserObject implements UIObject {

    private byte[] value;
    private String fileName;

    public FileBrowserObject(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
