// Stand-in for the Unity Ads SDK (com.unity3d.ads), an ad service that is not rebuilt here:
// called members only. initialize makes it initialized and ready; show counts the ad in
// MobileAds.gosterilenReklamlar like the other ad stand-ins.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);
    void onUnityAdsStart(String placementId);
    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);
    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
