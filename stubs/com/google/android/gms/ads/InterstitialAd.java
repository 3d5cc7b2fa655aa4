// Stand-in for the ad SDK (com.google.android.gms.ads): an ad service, not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

/** No ad server answers here, so an interstitial never loads. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
