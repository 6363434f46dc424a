/*
 * Holds one downloaded file's string, read back through getFile; the empty constructor leaves it
 * null.
 */
package muda.com.best.top.hd.mercedeswallpapers;

public class Model_Downloaded  {
    private String file;

    public String getFile() {
        return file;
    }

    public Model_Downloaded(String file) {
        this.file = file;
    }

    public Model_Downloaded() {
    }

}
