/*
 * Holds one wallpaper entry: benzersiz and link strings, an editor-choice string returned by
 * getEditor, and an int type. The four-argument constructor is the only place they are set; the
 * empty constructor leaves the strings null and type 0.
 */
package muda.com.best.top.hd.mercedeswallpapers;

public class Model_Walls  {
    private String benzersiz;

    public String getBenzersiz() {
        return benzersiz;
    }

    public String getLink() {
        return link;
    }
    public String getEditor() {
        return editorSecim;
    }

    public int getType() {
        return type;
    }

    private String link;
    private String editorSecim;
    private int type;

    public Model_Walls(String benzersiz, String link,String editorSecim,int type) {
        this.benzersiz = benzersiz;
        this.link = link;
        this.editorSecim=editorSecim;
        this.type=type;
    }

    public Model_Walls() {
    }

}
