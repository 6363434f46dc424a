// Stand-in for the Unity Ads SDK (com.unity3d.ads), an ad service that is not rebuilt here:
// called members only. initialize makes it initialized and ready; show counts the ad in
// MobileAds.gosterilenReklamlar like the other ad stand-ins.
package com.unity3d.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static IUnityAdsListener listener;
    private static boolean hazir;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        hazir = true;
        listener.onUnityAdsReady("rewardedVideo");
    }

    public static boolean isInitialized() {
        return listener != null;
    }

    public static boolean isReady() {
        return hazir;
    }

    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        MobileAds.gosterilenReklamlar++;
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
