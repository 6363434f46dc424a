/*
 * Tests the subscription flow through MainActivity: the prices shown in the market dialog,
 * choosing and buying a plan, a kept subscription making the user premium, and a recorded premium
 * that ended within three days being reset once. Each test sets BillingClient's static lists and
 * flags before opening the activity, because the activity reads them while it starts.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import muda.com.best.top.hd.mercedeswallpapers.ui.home.HomeFragment;

public class AbonelikTest extends UygulamaTesti {

    private static String yazi(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void fiyatlarPlanSecimiVeSatinAlma() {
        // These four product ids feed the dialog's four price fields checked below.
        BillingClient.urunler.add(new SkuDetails("bir_aylik", "1,99 TL"));
        BillingClient.urunler.add(new SkuDetails("uc_aylik", "4,99 TL"));
        BillingClient.urunler.add(new SkuDetails("alti_aylik", "8,99 TL"));
        BillingClient.urunler.add(new SkuDetails("oniki_aylik", "14,99 TL"));
        MainActivity activity = ac();
        HomeFragment.marketIcon.performClick();
        Dialog market = sonDialog();
        assertEquals("1,99 TL", yazi(market, R.id.bir_aylik_fiyat));
        assertEquals("4,99 TL", yazi(market, R.id.uc_aylik_fiyat));
        assertEquals("8,99 TL", yazi(market, R.id.alti_aylik_fiyat));
        assertEquals("14,99 TL", yazi(market, R.id.oniki_aylik_fiyat));

        market.findViewById(R.id.uc_aylik).performClick();
        // With satinAlmaOnaylansin still unset, the purchase is requested but never completed, so
        // premium stays off and no subscription is recorded.
        market.findViewById(R.id.aboneolButton).performClick();
        assertEquals("uc_aylik", BillingClient.sonSatinAlinmakIstenen);
        assertFalse("unpaid: the stand-in's own answer", MainActivity.premiumUyeMi);
        assertTrue(BillingClient.abonelikler.isEmpty());

        // Now the same button completes the purchase: the subscription is acknowledged, premium
        // turns on, and the purchase time is stored under "nezaman".
        BillingClient.satinAlmaOnaylansin = true;
        market.findViewById(R.id.aboneolButton).performClick();
        assertTrue(BillingClient.abonelikler.get(0).isAcknowledged());
        assertTrue(MainActivity.premiumUyeMi);
        SharedPreferences premium = activity.getSharedPreferences("premium", Context.MODE_PRIVATE);
        assertTrue(premium.getBoolean("pre", false));
        // A timestamp less than a minute old shows it was written during this test.
        assertTrue(System.currentTimeMillis() - premium.getLong("nezaman", 0) < 60000);
        assertEquals("Close and reopen", yazi(sonDialog(), R.id.aboneolButton));
    }

    @Test
    public void tutulanAbonelikPremiumYapar() {
        // An acknowledged twelve-month subscription already exists before the activity starts.
        BillingClient.abonelikler.add(new Purchase("oniki_aylik", "t1", true));
        ac();
        assertTrue(MainActivity.premiumUyeMi);
        assertEquals(View.INVISIBLE, HomeFragment.marketIcon.getVisibility());
        assertNull("an acknowledged subscription shows no dialog", sonDialog());
    }

    @Test
    public void ucGunIcindeBitenAbonelikBirKezSifirlanir() {
        SharedPreferences premium = RuntimeEnvironment.getApplication().getSharedPreferences("premium", Context.MODE_PRIVATE);
        // Premium was recorded one day ago but no subscription exists now, which falls inside the
        // three-day window.
        premium.edit().putBoolean("pre", true).putLong("nezaman", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
        ac();
        assertFalse(MainActivity.premiumUyeMi);
        // kacinci counts these resets, and downloadedSifirlacanakMi tells the Downloaded page to
        // empty its folder.
        assertEquals(1, premium.getInt("kacinci", 0));
        assertTrue(MainActivity.downloadedSifirlacanakMi);

        // On the second start the stored premium record is already gone, so the counter must not
        // rise again.
        MainActivity.downloadedSifirlacanakMi = false;
        ac();
        assertEquals("raised once", 1, premium.getInt("kacinci", 0));
        assertFalse(MainActivity.downloadedSifirlacanakMi);
        assertEquals(1, MainActivity.kacinci);
        // After one reset kactaBirReklamGoster is 1, meaning an ad at every chance.
        assertEquals("an ad every time", 1, MainActivity.kactaBirReklamGoster);
    }
}
