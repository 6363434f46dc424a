/*
 * Opens the app from its launcher against the local server the base class starts, and prints
 * instead of asserting anything. The intent the splash activity starts opens MainActivity. Once
 * categories load, it prints the navigation destination, the premium and billing flags, the
 * visible texts and any showing dialog.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (left out of the normal test run): starts the backend stand-in,
 * opens the app at its launcher as a user does and prints what the screen shows.
 */
public class UygulamaBaslat extends UygulamaTesti {

    @Test
    public void baslat() {
        System.out.println("backend stand-in: " + sunucu.adres());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Passing this intent on gives MainActivity the splash's extras. It is null if the splash
        // started nothing, and the next line then throws.
        Intent sonraki = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashScreenActivity started: " + sonraki.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, sonraki).setup().get();
        bekle(() -> kategoriler(activity) != null && kategoriler(activity).getAdapter().getItemCount() > 0);
        System.out.println("navigation destination: " + activity.getResources().getResourceEntryName(Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId()));
        System.out.println("premium: " + MainActivity.premiumUyeMi + ", billing checked: " + MainActivity.billingTamamMi);
        System.out.println("screen shows:");
        for (String yazi : gorunenYazilar(activity.getWindow().getDecorView())) {
            System.out.println("  " + yazi);
        }
        // The latest dialog Robolectric saw may be null or already dismissed, hence both checks.
        Dialog dialog = sonDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog shows: " + gorunenYazilar(dialog.getWindow().getDecorView()));
        }
    }
}
