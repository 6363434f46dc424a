/*
 * Base for Robolectric tests that drive the app as a user would. Before each test it resets the
 * static fields kept by the billing and ads classes and by MainActivity, because they outlive a
 * test. It then starts a Sunucu on stubs/backend/veri.json and points MainActivity.sunucuAdresi at
 * it, and stops the server after the test. Static helpers pump the main looper until a condition
 * holds, then find, tap and read views.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Sunucu;

/** Starts the backend stand-in for each test and resets the static state the app and stand-ins keep. */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {

    protected Sunucu sunucu;

    @Before
    public void hazirla() throws Exception {
        BillingClient.urunler.clear();
        BillingClient.abonelikler.clear();
        BillingClient.satinAlmaOnaylansin = false;
        BillingClient.sonSatinAlinmakIstenen = null;
        MobileAds.gosterilenReklamlar = 0;
        MainActivity.downloadedSifirlacanakMi = false;
        MainActivity.autoChangerDurum = "hayir";
        // The path is relative to the working directory, so tests must run where stubs/ lies.
        sunucu = new Sunucu(new File("stubs/backend/veri.json"));
        // Each Sunucu binds a free port, so the address changes per test and is set anew.
        MainActivity.sunucuAdresi = sunucu.adres();
    }

    @After
    public void bitir() {
        sunucu.durdur();
    }

    /** Opens MainActivity as SplashScreenActivity does and waits for the categories. */
    protected MainActivity ac() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle(() -> kategoriler(activity) != null && kategoriler(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    protected static RecyclerView kategoriler(MainActivity activity) {
        // Null until the layout holding the loading view exists, so bekle's condition checks for
        // null first. The list is sought only under that view's parent.
        View yukleniyor = activity.findViewById(R.id.yukleniyor);
        return yukleniyor == null ? null : ((View) yukleniyor.getParent()).findViewById(R.id.recycler_view);
    }

    /** Runs the main looper until kosul holds, letting AsyncTasks finish on their threads. */
    protected static void bekle(BooleanSupplier kosul) {
        // At most 200 rounds of 25 ms, about 5 s. On timeout or interrupt it returns without
        // failing, so callers must check the state again. Sleeping lets background threads post
        // their results.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (kosul.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The list in view whose adapter is of the given class. */
    protected static RecyclerView liste(View view, Class<?> adapterTuru) {
        // Depth-first in child order, returning the first match. isInstance lets subclasses of
        // adapterTuru match, and null means no match.
        if (view instanceof RecyclerView && adapterTuru.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView bulunan = liste(((ViewGroup) view).getChildAt(i), adapterTuru);
            if (bulunan != null) {
                return bulunan;
            }
        }
        return null;
    }

    /** A tap on the list item at position, as a finger gives it. */
    protected static void dokun(RecyclerView liste, int position) {
        // Null, and a throw below, if the item is not laid out. getX and getY are relative to the
        // list, so an item at y=200 that is 100 high is hit at y=250.
        View oge = liste.getLayoutManager().findViewByPosition(position);
        float x = oge.getX() + oge.getWidth() / 2f, y = oge.getY() + oge.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        liste.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up 20 ms after the down at the same point is a tap, not a drag.
        liste.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers the tap posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows page position of the home screen's pager. */
    protected static void sayfa(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts adet placeholder images into the folder the app downloads wallpapers to. */
    protected static void resimKoy(int adet) throws Exception {
        for (int i = 1; i <= adet; i++) {
            // Copies klasik1.png through klasikN.png for adet N; 0 copies nothing, and
            // REPLACE_EXISTING lets a rerun overwrite leftovers.
            Files.copy(Paths.get("stubs/backend/resimler/klasik" + i + ".png"),
                    new File(MainActivity.resimKlasoru(), "klasik" + i + ".png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    protected static Dialog sonDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a user sees in view and below it. */
    protected static List<String> gorunenYazilar(View view) {
        List<String> yazilar = new ArrayList<>();
        // isShown needs the view and every ancestor visible and attached. Empty texts are skipped,
        // and parents come before their children in the list.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            yazilar.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                yazilar.addAll(gorunenYazilar(((ViewGroup) view).getChildAt(i)));
            }
        }
        return yazilar;
    }
}
