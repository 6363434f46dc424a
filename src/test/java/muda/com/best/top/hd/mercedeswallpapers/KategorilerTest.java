/*
 * Tests the categories page and the data behind it, which backend.Sunucu serves from
 * stubs/backend/veri.json. It covers the card list and its ad label, the ad settings stored in
 * SharedPreferences, fetching again after paging away, and the message shown when the server is
 * down. It also covers optional and mandatory update dialogs and where a tap on a card leads.
 * guncellemeIle replaces the server with one that serves a modified copy of the data, then starts
 * MainActivity.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.Sunucu;

public class KategorilerTest extends UygulamaTesti {

    @Test
    public void kartlarReklamEtiketiVeReklamAyarlari() {
        MainActivity activity = ac();
        RecyclerView liste = kategoriler(activity);
        // There are four cards: the first hides its ad label and the fourth shows it.
        assertEquals(4, liste.getAdapter().getItemCount());
        assertEquals("Classic", ((TextView) liste.getLayoutManager().findViewByPosition(0).findViewById(R.id.kategori)).getText());
        assertEquals(View.INVISIBLE, liste.getLayoutManager().findViewByPosition(0).findViewById(R.id.reklam).getVisibility());
        liste.scrollToPosition(3);
        // The fourth card can be off screen, so the test scrolls and waits for it to be laid out.
        bekle(() -> liste.getLayoutManager().findViewByPosition(3) != null);
        assertEquals(View.VISIBLE, liste.getLayoutManager().findViewByPosition(3).findViewById(R.id.reklam).getVisibility());

        SharedPreferences reklamlar = activity.getSharedPreferences("reklamlar", Context.MODE_PRIVATE);
        // The ad ids and period arrive with the category data and are stored under "reklamlar".
        assertEquals("ca-app-pub-1111111111111111/1111111113", reklamlar.getString("gecis", null));
        assertEquals("1111111", reklamlar.getString("unity", null));
        assertEquals(3, reklamlar.getInt("period", 0));
        // There is no update dialog, because the served version is not newer.
        assertNull("the data's version is not newer", sonDialog());

        // Paging away drops the page's view; coming back fetches again and shows each card once.
        sayfa(activity, 2);
        sayfa(activity, 0);
        // The test waits for the second fetch, then checks that the count is still four and not
        // eight.
        bekle(() -> liste(activity.getWindow().getDecorView(), Kategoriler_RecyclerAdapter.class).getAdapter().getItemCount() > 0);
        assertEquals(4, liste(activity.getWindow().getDecorView(), Kategoriler_RecyclerAdapter.class).getAdapter().getItemCount());
    }

    @Test
    public void sunucuYoksaMesajGosterilir() {
        // The server is stopped before the activity starts, so the category fetch gets no answer.
        sunucu.durdur();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String mesaj = activity.getString(R.string.server);
        bekle(() -> gorunenYazilar(activity.getWindow().getDecorView()).contains(mesaj));
        assertTrue(gorunenYazilar(activity.getWindow().getDecorView()).contains(mesaj));
    }

    /** Serves the data with a newer version, optional or mandatory. */
    private Dialog guncellemeIle(String zorunlu) throws Exception {
        File veri = new File("stubs/backend/veri.json");
        JSONObject yeni = new JSONObject(new String(Files.readAllBytes(veri.toPath()), StandardCharsets.UTF_8));
        // Version 1.1 makes the served data newer; zorunlu chooses between the optional and the
        // mandatory dialog.
        yeni.getJSONObject("bilgi").put("version", "1.1").put("zorunlu", zorunlu);
        File kopya = File.createTempFile("veri", ".json");
        Files.write(kopya.toPath(), yeni.toString().getBytes(StandardCharsets.UTF_8));
        // The old server stops, and MainActivity.sunucuAdresi is pointed at the new one before the
        // activity opens.
        sunucu.durdur();
        sunucu = new Sunucu(kopya);
        MainActivity.sunucuAdresi = sunucu.adres();
        ac();
        return sonDialog();
    }

    @Test
    public void istegeBagliGuncellemeKapanirGuncelleMagazayiAcar() throws Exception {
        Dialog dialog = guncellemeIle("false");
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.opsiyonel), ((TextView) dialog.findViewById(R.id.yazi)).getText());
        // Update opens the store page for this package, and later then closes the optional dialog.
        dialog.findViewById(R.id.guncelle).performClick();
        assertEquals("market://details?id=" + dialog.getContext().getPackageName(),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.dahasonra).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void zorunluGuncellemeKapanmaz() throws Exception {
        Dialog dialog = guncellemeIle("true");
        assertEquals(dialog.getContext().getString(R.string.zorunlu), ((TextView) dialog.findViewById(R.id.yazi)).getText());
        // Neither later nor Back closes a mandatory update dialog.
        dialog.findViewById(R.id.dahasonra).performClick();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void kategoriGaleriyiDigerUygulamaMagazayiAcar() {
        MainActivity activity = ac();
        RecyclerView liste = kategoriler(activity);
        liste.scrollToPosition(3);
        bekle(() -> liste.getLayoutManager().findViewByPosition(3) != null);
        // The fourth card belongs to another app and opens that app's store page.
        dokun(liste, 3);
        assertEquals("market://details?id=com.example.bikewallpapers", shadowOf(activity).getNextStartedActivity().getDataString());

        liste.scrollToPosition(0);
        bekle(() -> liste.getLayoutManager().findViewByPosition(0) != null);
        dokun(liste, 0);
        // The first card navigates to the gallery destination.
        assertEquals(R.id.nav_gallery, MainActivity.navController.getCurrentDestination().getId());
        RecyclerView galeri = activity.findViewById(R.id.recycler_view);
        bekle(() -> galeri.getAdapter().getItemCount() == 4);
        assertEquals("suggestion row, then Classic's three wallpapers", 4, galeri.getAdapter().getItemCount());
        // The view types follow Model_Walls' type: 0 for the suggestion row and 1 for wallpapers.
        assertEquals(0, galeri.getAdapter().getItemViewType(0));
        assertEquals(1, galeri.getAdapter().getItemViewType(1));
    }
}
