// Stand-in for the app's backend (https://backend.example/yeniScript/), a server that can't be had
// here: a JDK HTTP server on 127.0.0.1 that answers each request from its data file (veri.json
// beside this file) and serves the placeholder images of resimler/ beside it. Point
// MainActivity.sunucuAdresi at adres().
//   digeruygulamalar.php?cat=C      -> {"liste": categories of C, "bilgi": [the settings row]}
//   resimler.php?cat=C&isim=N       -> {"liste": the wallpapers of category N of C}
//   resimler/<file>                 -> that image
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Sunucu {

    private static final String KOK = "/yeniScript/";
    private final HttpServer server;
    private final JSONObject veri;
    private final File resimKlasoru;

    public Sunucu(File veriDosyasi) throws Exception {
        veri = new JSONObject(new String(Files.readAllBytes(veriDosyasi.toPath()), StandardCharsets.UTF_8));
        resimKlasoru = new File(veriDosyasi.getParentFile(), "resimler");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(KOK, this::cevapla);
        server.start();
    }

    public String adres() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + KOK;
    }

    public void durdur() {
        server.stop(0);
    }

    private void cevapla(HttpExchange istek) throws IOException {
        String yol = istek.getRequestURI().getPath().substring(KOK.length());
        Map<String, String> p = parametreler(istek.getRequestURI().getRawQuery());
        byte[] govde = null;
        try {
            if (yol.equals("digeruygulamalar.php")) {
                govde = new JSONObject()
                        .put("liste", tamAdresli(veri.getJSONObject("kategoriler").getJSONArray(p.get("cat")), "resim"))
                        .put("bilgi", new JSONArray().put(veri.getJSONObject("bilgi")))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } else if (yol.equals("resimler.php")) {
                govde = new JSONObject()
                        .put("liste", tamAdresli(veri.getJSONObject("duvarkagitlari").getJSONObject(p.get("cat")).getJSONArray(p.get("isim")), "link"))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } else if (yol.startsWith("resimler/")) {
                govde = Files.readAllBytes(new File(resimKlasoru, new File(yol).getName()).toPath());
            }
        } catch (Exception bulunamadi) {
            // an unknown category or file: 404 below
        }
        istek.sendResponseHeaders(govde == null ? 404 : 200, govde == null ? -1 : govde.length);
        if (govde != null) {
            try (OutputStream cikis = istek.getResponseBody()) {
                cikis.write(govde);
            }
        }
        istek.close();
    }

    /** A copy of the entries whose field alan, a path in the data, is made a full address. */
    private JSONArray tamAdresli(JSONArray girdiler, String alan) throws Exception {
        JSONArray sonuc = new JSONArray();
        for (int i = 0; i < girdiler.length(); i++) {
            JSONObject girdi = new JSONObject(girdiler.getJSONObject(i).toString());
            sonuc.put(girdi.put(alan, adres() + girdi.getString(alan)));
        }
        return sonuc;
    }

    private static Map<String, String> parametreler(String sorgu) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String cift : sorgu == null ? new String[0] : sorgu.split("&")) {
            String[] ad = cift.split("=", 2);
            p.put(URLDecoder.decode(ad[0], "UTF-8"), ad.length > 1 ? URLDecoder.decode(ad[1], "UTF-8") : "");
        }
        return p;
    }
}
