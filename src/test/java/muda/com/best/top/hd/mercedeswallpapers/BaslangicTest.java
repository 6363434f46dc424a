/*
 * Checks the launch path: the splash screen starts MainActivity and finishes itself. MainActivity
 * then opens on the home destination with three page titles, finishes setting up billing and, with
 * no subscription, shows the market icon.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import muda.com.best.top.hd.mercedeswallpapers.ui.home.HomeFragment;

public class BaslangicTest extends UygulamaTesti {

    @Test
    public void splashAnaEkraniAcarVeAbonelikDenetlenir() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent sonraki = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), sonraki.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The flag is reset so the later assertTrue proves that this start set it.
        MainActivity.billingTamamMi = false;
        // The activity is started with the exact intent the splash screen sent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, sonraki).setup().get();
        assertEquals(R.id.nav_home, MainActivity.navController.getCurrentDestination().getId());
        ViewPager sayfalar = activity.findViewById(R.id.view_pager);
        assertEquals("Categories", sayfalar.getAdapter().getPageTitle(0));
        assertEquals("Downloaded", sayfalar.getAdapter().getPageTitle(1));
        assertEquals("Auto changer", sayfalar.getAdapter().getPageTitle(2));
        assertTrue(MainActivity.billingTamamMi);
        assertFalse(MainActivity.premiumUyeMi);
        assertEquals(View.VISIBLE, HomeFragment.marketIcon.getVisibility());
    }
}
