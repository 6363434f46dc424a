/*
 * Tests the gallery through MainActivity: a free wallpaper is downloaded and offered through a
 * chooser, while the suggestion row and premium rows open the market dialog. It also checks how
 * returns from the wallpaper chooser create and show ads. The ad tests make the chooser round trip
 * twice, because the first return only creates the ads.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

public class GalleryTest extends UygulamaTesti {

    private RecyclerView galeri(MainActivity activity) {
        dokun(kategoriler(activity), 0);
        RecyclerView galeri = activity.findViewById(R.id.recycler_view);
        // Four rows means the suggestion row plus the category's three wallpapers.
        bekle(() -> galeri.getAdapter().getItemCount() == 4);
        return galeri;
    }

    @Test
    public void ucretsizResimKaydedilirVeDuvarKagidiOlarakSunulur() {
        MainActivity activity = ac();
        // Row 1 is the first wallpaper after the suggestion row.
        dokun(galeri(activity), 1);
        File dosya = new File(MainActivity.resimKlasoru(), "klasik1.png");
        // The download runs in the background, so the test waits for the chooser to start before
        // checking the file.
        bekle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertTrue(dosya.length() > 0);
        ShadowActivity.IntentForResult acilan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, acilan.intent.getAction());
        Intent duvarKagidi = acilan.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, duvarKagidi.getAction());
        // The image is handed over as a content URI, not as a file path.
        assertEquals("content", duvarKagidi.getData().getScheme());
    }

    @Test
    public void oneriSatiriVePremiumResimAboneOlmayanaMarketiAcar() {
        MainActivity activity = ac();
        RecyclerView galeri = galeri(activity);
        dokun(galeri, 0);
        assertTrue(sonDialog().isShowing());
        assertNotNull(sonDialog().findViewById(R.id.aboneolButton));
        sonDialog().dismiss();
        dokun(galeri, 2);
        assertTrue(sonDialog().isShowing());
        assertNotNull(sonDialog().findViewById(R.id.aboneolButton));
        // Neither tap downloaded anything into the folder.
        assertEquals(0, MainActivity.resimKlasoru().list().length);
    }

    /** Two returns from the wallpaper chooser to MainActivity.onActivityResult. */
    private void ikiKezDon(MainActivity activity) throws Exception {
        resimKoy(1);
        for (int i = 0; i < 2; i++) {
            activity.duvarKagidiYap(new File(MainActivity.resimKlasoru(), "klasik1.png"));
            // RESULT_OK is fed back as if the user had come back from the chooser.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            if (i == 0) {
                assertEquals("the first return only creates the ads", 0, MobileAds.gosterilenReklamlar);
            }
        }
    }

    @Test
    public void ilkDonusReklamlariOlustururSonrakiGosterir() throws Exception {
        MainActivity activity = ac();
        ikiKezDon(activity);
        assertTrue(MainActivity.adManager.reklamOlustuMu);
        assertEquals(1, MobileAds.gosterilenReklamlar);
    }

    @Test
    public void premiumKullaniciyaVeReklamsizSatirdaReklamYok() throws Exception {
        BillingClient.abonelikler.add(new Purchase("bir_aylik", "t1", true));
        MainActivity activity = ac();
        ikiKezDon(activity);
        // A premium user never gets ads created.
        assertFalse(MainActivity.adManager.reklamOlustuMu);

        BillingClient.abonelikler.clear();
        // With no subscription but a row in Database_Noads, ads are created yet none is shown.
        new Database_Noads(RuntimeEnvironment.getApplication()).bilgileriekle("1");
        activity = ac();
        ikiKezDon(activity);
        assertTrue(MainActivity.adManager.reklamOlustuMu);
        assertEquals(0, MobileAds.gosterilenReklamlar);
    }
}
