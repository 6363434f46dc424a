/*
 * Hosts the app's navigation and keeps app-wide state in static fields that other classes read: ad
 * IDs, ad frequency, the premium flag, bar heights, the drawer and the NavController. onCreate
 * restores these from the "premium" and "reklamlar" preferences and from two local databases. It
 * then starts Mobile Ads and AdManager, inflates the layout, and creates a BillingYonetimi.
 * Billing outcomes come back through abonelikVar, abonelikYok and onPurchasesUpdated, which keep
 * the premium flag and a purchase timestamp in the "premium" preferences. Returning from the
 * wallpaper chooser creates or shows ads for users who are not premium.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.MobileAds;

import java.io.File;

import muda.com.best.top.hd.mercedeswallpapers.billing.BillingYonetimi;

public class MainActivity extends AppCompatActivity {

    public static DrawerLayout drawer;
    public static String others = "com.best.full.hd.wallpapers", ins = "example_account", tw = "example_profile";
    public static String yillikFiyat = "24.99$";
    public static String ucAylikFiyat = "8.99$", altiAylikFiyat = "14.99$", birAylikFiyat = "2.99$", noAdsFiyat = "9.99$";
    public static boolean menuGosterildiMi,premiumUyeMi,billingTamamMi;
    public static AdManager adManager;
    /**
     * These initial values are replaced in onCreate by whatever the "reklamlar" preferences hold,
     * with the same strings as fallbacks.
     */
    public static String reklamdurum = "0", admobAppId = "ca-app-pub-0000000000000000~0000000000", admobNativeId = "ca-app-pub-0000000000000000/0000000001", unityGameID = "0000000", interstitialAd = "ca-app-pub-0000000000000000/0000000003", admobRewardedId = "ca-app-pub-0000000000000000/0000000002";
    public static String autoChangerDurum = "hayir";
    public static NavController navController;
    public static BillingYonetimi billingYonetimi;
    public static String versionName = "";
    public static int statusBarHeight, navigationBarHeight,kacinci = 2,indirmeSayisi,kactaBirReklamGoster = 2;
    public static boolean unityGosterilsinMi,zorunluGuncelleme,downloadedSifirlacanakMi;
    public static int kacinciSlideshowAcildi;
    public static String sunucuAdresi = "https://backend.example/yeniScript/";

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays. Any failure
            // is ignored so startup continues.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception hata) {
        }

        SharedPreferences premiumPref = getSharedPreferences("premium", MODE_PRIVATE);
        premiumUyeMi = premiumPref.getBoolean("pre",false);

        SharedPreferences pref = getSharedPreferences("reklamlar", MODE_PRIVATE);
        interstitialAd = pref.getString("gecis", "ca-app-pub-0000000000000000/0000000003");
        admobRewardedId = pref.getString("odullu", "ca-app-pub-0000000000000000/0000000002");
        admobAppId = pref.getString("app", "ca-app-pub-0000000000000000~0000000000");
        admobNativeId = pref.getString("native", "ca-app-pub-0000000000000000/0000000001");
        unityGameID = pref.getString("unity", "0000000");
        // The stored period is overridden to 1 whenever the "premium" counter kacinci is above
        // zero. For example, kacinci 1 with a stored period of 2 yields kactaBirReklamGoster 1.
        // abonelikYok raises that counter.
        kactaBirReklamGoster = pref.getInt("period", 2);
        kacinci = premiumPref.getInt("kacinci", 0);
        if (kacinci > 0) {
            kactaBirReklamGoster = 1;
        }

        // Runs after admobAppId is read from preferences and before AdManager is built, so both
        // use the restored ID.
        MobileAds.initialize(this, admobAppId);
        adManager = new AdManager(this);

        // Reset to "0" on every creation. It takes the "kaldir" value of row 1 only when the
        // no-ads table has rows.
        reklamdurum = "0";
        Database_Noads db_kayit_noads = new Database_Noads(getApplicationContext());
        if (db_kayit_noads.getRowCount() > 0) {
            reklamdurum = db_kayit_noads.bilgilerial(1).get("kaldir");
        }
        db_kayit_noads.close();

        DataBase db_kayit = new DataBase(getApplicationContext());
        // When the table is empty, autoChangerDurum keeps its current static value: "hayir", or
        // whatever an earlier creation set.
        if (db_kayit.getRowCount() > 0) {
            autoChangerDurum = db_kayit.bilgilerial(1).get("sat");
        }

        db_kayit.close();

        // Must precede findViewById and findNavController, which both need the inflated layout.
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        String abonelikTipi = "bir_aylik";
        // Starts billing with the "bir_aylik" type and flags true, false. The market dialog
        // instead passes false, true and the chosen SKU.
        billingYonetimi = new BillingYonetimi(this, new InAPPBillingSetup(this, abonelikTipi).getUpdateListener(), true, false, null);

        navigationBarHeight = getNavBarHeight();
        statusBarHeight = getStatusBarHeight();


    }

    /**
     * Clearing sifirlandimi allows the one-time reset in abonelikYok to happen again after a later
     * lapse.
     */
    public void abonelikVar() {
        premiumUyeMi = true;
        SharedPreferences sharedPreferences = getSharedPreferences("premium", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pre", true);
        editor.putBoolean("sifirlandimi",false);
        editor.apply();
    }

    public void abonelikYok() {
        premiumUyeMi = false;
        SharedPreferences sharedPreferences = getSharedPreferences("premium", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pre", false);

        int kacinciSayisiToplami = sharedPreferences.getInt("kacinci",0);
        boolean sifirlandiMi = sharedPreferences.getBoolean("sifirlandimi",false);
        long zaman = sharedPreferences.getLong("nezaman",0);
        // abonelik 3 gun icinde bittiyse bir kez sifirla
        if (!sifirlandiMi && System.currentTimeMillis() - zaman < 259200000L && zaman!=0){
            editor.putBoolean("sifirlandimi",true);
            editor.putInt("kacinci",kacinciSayisiToplami+1);
            editor.putLong("nezaman",0);
            // A static flag left for other screens to read. Nothing in this class clears it.
            downloadedSifirlacanakMi=true;
        }

        editor.apply();
    }

    /**
     * Records the purchase time in nezaman, the value abonelikYok measures its three-day window
     * against, and then opens KapatAcGoster.
     */
    public void onPurchasesUpdated() {
        premiumUyeMi = true;
        billingTamamMi=true;
        SharedPreferences sharedPreferences = getSharedPreferences("premium", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pre", true);
        editor.putLong("nezaman",System.currentTimeMillis());
        editor.putBoolean("sifirlandimi",false);
        editor.apply();

        new KapatAcGoster(this);
    }

    /**
     * Reads the platform's navigation_bar_height dimension in pixels. It returns 0 when the
     * resource is not defined.
     */
    public int getNavBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;


    }

    /**
     * Works the same way as getNavBarHeight, using status_bar_height.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }



    /**
     * The Pictures folder that downloaded wallpapers go to and HelloService.change() reads.
     */
    public static File resimKlasoru() {
        File klasor = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MUDAMercedesWallpapers");
        // mkdirs also creates missing parent folders and does nothing when the folder already
        // exists, so callers can invoke this every time.
        klasor.mkdirs();
        return klasor;
    }

    /**
     * Offers the file to the apps that set wallpapers; onActivityResult runs on return.
     */
    public void duvarKagidiYap(File dosya) {
        // The authority, package name plus ".dosyalar", must match a FileProvider registered for
        // this app. The file must lie under that provider's configured paths, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".dosyalar", dosya);
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(uri, "image/*");
        // The read grant lets the chosen app open the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, "Set as wallpaper"), 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request and result codes are not checked. The first return builds ads, and later returns
        // show one.
        if (!premiumUyeMi) {
            if (!adManager.reklamOlustuMu) {
                adManager.reklamOlustuMu = true;
                adManager.reklamlariOlustur();
            } else {
                adManager.reklamGoster(false);
            }
        }
    }

}
