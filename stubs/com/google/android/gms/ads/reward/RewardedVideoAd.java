// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not
// rebuilt here: called members only. A load makes an ad ready at once and tells its listener;
// show() uses it up and counts it in gosterilenReklamlar.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean yuklendi;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        yuklendi = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isLoaded() {
        return yuklendi;
    }

    public void show() {
        if (yuklendi) {
            yuklendi = false;
            MobileAds.gosterilenReklamlar++;
        }
    }
}
