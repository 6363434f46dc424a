/*
 * Tests the Downloaded page, the auto changer page and HelloService. It covers deleting and
 * offering saved images, emptying the folder after a subscription ends, and starting and stopping
 * the service, including after the activity is re-created. It also checks that an expired trial
 * offers a subscription instead of starting the service, and that the service changes the
 * wallpaper when the screen turns off. The auto changer's state lives in the "bilgiler"
 * SharedPreferences, which some tests write before opening the activity.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class IndirilenlerTest extends UygulamaTesti {

    private static RecyclerView indirilenler(View view) {
        return liste(view, Adapter_Downloaded.class);
    }

    @Test
    public void indirilenlerSilinirVeDuvarKagidiOlarakSunulur() throws Exception {
        resimKoy(3);
        MainActivity activity = ac();
        sayfa(activity, 1);
        RecyclerView liste = indirilenler(activity.getWindow().getDecorView());
        // Three images were put in the folder before start, so there are three rows.
        assertEquals(3, liste.getAdapter().getItemCount());

        // The tap on R.id.sil reaches Downloaded's "sil" branch, so the file is deleted along with
        // its row.
        liste.getLayoutManager().findViewByPosition(0).findViewById(R.id.sil).performClick();
        assertEquals(2, liste.getAdapter().getItemCount());
        // The row and the file go together: two of each remain.
        assertEquals(2, MainActivity.resimKlasoru().list().length);

        // The test waits for the removal to settle so that position 0 holds a laid-out row again.
        bekle(() -> liste.getLayoutManager().findViewByPosition(0) != null);
        liste.getLayoutManager().findViewByPosition(0).performClick();
        Intent secici = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) secici.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void abonelikBitinceKlasorBosaltilirVeBildirilir() throws Exception {
        resimKoy(2);
        MainActivity activity = ac();
        // The flag is raised after start but before paging to Downloaded, whose onResume consumes
        // it.
        MainActivity.downloadedSifirlacanakMi = true;
        sayfa(activity, 1);
        assertFalse(MainActivity.downloadedSifirlacanakMi);
        assertEquals(0, MainActivity.resimKlasoru().list().length);
        assertEquals(0, indirilenler(activity.getWindow().getDecorView()).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.abonelikiptal), ((TextView) sonDialog().findViewById(R.id.yazi)).getText());
    }

    @Test
    public void otomatikDegistiriciBaslarVeDurur() {
        ActivityController<MainActivity> ekran = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = ekran.get();
        sayfa(activity, 2);
        TextView uygula = activity.findViewById(R.id.uygula);
        SharedPreferences bilgiler = activity.getSharedPreferences("bilgiler", Context.MODE_PRIVATE);
        Application app = RuntimeEnvironment.getApplication();

        // The first tap starts HelloService, stores degissinmi as true and turns the button into
        // stop.
        uygula.performClick();
        assertEquals(HelloService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(bilgiler.getBoolean("degissinmi", false));
        assertEquals(activity.getString(R.string.stop), uygula.getText());

        // The second tap stops the service and stores degissinmi as false.
        uygula.performClick();
        assertEquals(HelloService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(bilgiler.getBoolean("degissinmi", true));

        // A rotation re-creates the page, which still starts the service.
        activity = ekran.recreate().get();
        sayfa(activity, 2);
        ((TextView) activity.findViewById(R.id.uygula)).performClick();
        assertEquals(HelloService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void denemeSuresiBitinceAbonelikSunulurPremiumaDegil() {
        // A trial that started four days ago with eklendiMi set to 1 is past its limit, so the
        // button offers a subscription.
        RuntimeEnvironment.getApplication().getSharedPreferences("bilgiler", Context.MODE_PRIVATE).edit()
                .putLong("baslamaTarihi", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).putInt("eklendiMi", 1).commit();
        MainActivity activity = ac();
        sayfa(activity, 2);
        TextView uygula = activity.findViewById(R.id.uygula);
        assertEquals(activity.getString(R.string.aboneol), uygula.getText());
        uygula.performClick();
        assertNotNull(sonDialog().findViewById(R.id.aboneolButton));
        // The tap opened the market dialog instead of starting the service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // With an acknowledged subscription, the same expired trial still lets the changer start.
        BillingClient.abonelikler.add(new Purchase("bir_aylik", "t1", true));
        activity = ac();
        sayfa(activity, 2);
        uygula = activity.findViewById(R.id.uygula);
        assertEquals(activity.getString(R.string.start), uygula.getText());
        uygula.performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void ekranKapanincaServisDuvarKagidiniDegistirir() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        resimKoy(2);
        Robolectric.buildService(HelloService.class).create();
        // With degissinmi unset, the screen-off broadcast starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // This runs the queued broadcast delivery before the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull("degissinmi off: nothing starts", shadowOf(app).getNextStartedService());

        app.getSharedPreferences("bilgiler", Context.MODE_PRIVATE).edit().putBoolean("degissinmi", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent baslatilan = shadowOf(app).getNextStartedService();
        // The started service intent carries screen_state set to true.
        assertTrue(baslatilan.getBooleanExtra("screen_state", false));
        // No wallpaper is set yet, so the next assertion proves that the service's start command
        // set one from the saved images.
        assertNull(WallpaperManager.getInstance(app).getWallpaperFile(WallpaperManager.FLAG_SYSTEM));
        Robolectric.buildService(HelloService.class, baslatilan).create().startCommand(0, 1);
        assertNotNull(WallpaperManager.getInstance(app).getWallpaperFile(WallpaperManager.FLAG_SYSTEM));
    }
}
