/*
 * Loads and shows AdMob interstitial and rewarded-video ads, with Unity Ads as the last fallback,
 * all configured from static fields on MainActivity. reklamlariOlustur starts the loads, and
 * reklamGoster is the entry point for showing. reklamGoster does nothing unless
 * MainActivity.reklamdurum equals "0". From there the chain runs interstitial, then rewarded, then
 * Unity: each step shows its ad if it is loaded, otherwise it requests a reload and falls through
 * to the next step. The listener callbacks are empty, so load failures and rewards have no effect
 * here.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdManager implements RewardedVideoAdListener, IUnityAdsListener {

    private InterstitialAd ad;
    /**
     * Set to true before any load starts, so it records that creation was attempted, not that an
     * ad actually loaded.
     */
    public boolean reklamOlustuMu = false;
    private Context ctx;
    private RewardedVideoAd mRewardedVideoAd;

    public AdManager(Context ctx) {
        this.ctx = ctx;
    }

    public void reklamlariOlustur() {

        Log.e("buradaydı","reklamlariOlustur");

        reklamOlustuMu = true;
        createInterstitialAd();
        createAdmobRewardAd();
        if (MainActivity.unityGosterilsinMi)
            createUnityAds();

    }

    private void createInterstitialAd() {

        ad = new InterstitialAd(ctx);
        ad.setAdUnitId(MainActivity.interstitialAd);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("onAdLoaded", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("onAdFailedToLoad", "onAdFailedToLoad");
            }

            @Override
            public void onAdClosed() {
            }

        });
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);

    }

    private void createAdmobRewardAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(ctx);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        mRewardedVideoAd.loadAd(MainActivity.admobRewardedId,
                new AdRequest.Builder().build());
    }

    /**
     * Casts ctx to Activity, so this method and getUnityAd throw ClassCastException if the manager
     * was built with a context that is not an Activity.
     */
    private void createUnityAds() {

        UnityAds.initialize((Activity) ctx, MainActivity.unityGameID, this);
    }

    /**
     * Shows the "rewardedVideo" placement only when Unity reports it ready; otherwise the call
     * does nothing.
     */
    public void getUnityAd() {

        if (UnityAds.isReady())
            UnityAds.show((Activity) ctx, "rewardedVideo");

    }

    /**
     * When no rewarded instance exists yet, this call only creates and loads one and shows
     * nothing. When an instance exists but has not loaded, it starts a reload and, if the Unity
     * flag is on and Unity is initialized, shows a Unity ad instead. Unlike reklamGoster, this
     * path does not consult unityAllowed.
     */
    public void getRewardAd() {

        if (mRewardedVideoAd == null) {
            createAdmobRewardAd();
        } else {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            } else {
                mRewardedVideoAd.loadAd(MainActivity.admobRewardedId,
                        new AdRequest.Builder().build());
                if (MainActivity.unityGosterilsinMi)
                    if (UnityAds.isInitialized())
                        getUnityAd();
            }
        }
    }

    /**
     * Follows the same pattern for the interstitial. A null ad means create-and-load only. An ad
     * that has not loaded triggers a reload and hands off to getRewardAd whenever a rewarded
     * instance exists.
     */
    public void getAd() {

        if (ad == null) {
            createInterstitialAd();
        } else {
            if (ad.isLoaded()) {
                ad.show();
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                ad.loadAd(adRequest);
                if (mRewardedVideoAd != null) {
                    Log.e("buradaydı", "mRewardedVideoAd");
                    getRewardAd();
                }
            }
        }
    }

    /**
     * unityAllowed is checked only when neither AdMob object exists. For example, with ad and
     * mRewardedVideoAd both null, Unity shows only if the flag, the initialization and
     * unityAllowed all hold.
     */
    public void reklamGoster(boolean unityAllowed) {

        if (MainActivity.reklamdurum.equals("0")) {
            if (ad != null) {
                Log.e("buradaydı", "ad");
                getAd();
            } else {
                if (mRewardedVideoAd != null) {
                    Log.e("buradaydı", "mRewardedVideoAd");
                    getRewardAd();
                } else {
                    if (MainActivity.unityGosterilsinMi)
                        if (UnityAds.isInitialized())
                            if (unityAllowed)
                                getUnityAd();
                }
            }
        }

    }

    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
