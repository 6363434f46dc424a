/*
 * Holds one category's name, image, sayi and link strings. The category adapter shows the name and
 * image, and a link of "0" hides its reklam view.
 */
package muda.com.best.top.hd.mercedeswallpapers;

public class Model_Kategori  {
    private String isim;
    private String resim;
    private String sayi;

    public String getIsim() {
        return isim;
    }
    public String getResim() {
        return resim;
    }
    public String getSayi() {
        return sayi;
    }
    public String getLink() {
        return link;
    }

    private String link;


    public Model_Kategori(String isim, String resim, String sayi,String link) {
        this.isim = isim;
        this.resim = resim;
        this.sayi = sayi;
        this.link=link;
    }

    public Model_Kategori() {
    }

}
