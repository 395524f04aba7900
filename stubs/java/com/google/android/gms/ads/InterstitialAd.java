// Stand-in for the ad service's full-screen ad, which is not rebuilt here. It serves no ad: it is
// never loaded, so it is never shown. The short names are the ones some callers use.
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

    /** Is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Show. */
    public void b() {
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(b_2 request) {
        loadAd(request);
    }

    public void a(a_2 listener) {
        setAdListener(listener);
    }
}
