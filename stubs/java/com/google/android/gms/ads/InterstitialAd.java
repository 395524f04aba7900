// Stand-in for the ad service's full-screen ad, which is not rebuilt here. It serves no ad: it is
// never loaded, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Never: no ad is loaded. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
