// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not
// rebuilt here: called members only. A load makes an ad ready at once and tells its listener;
// show() uses it up and counts it in gosterilenReklamlar.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean yuklendi;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        yuklendi = true;
        if (adListener != null) {
            adListener.onAdLoaded();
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
