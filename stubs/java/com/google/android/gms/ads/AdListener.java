// Stand-in for the ad service's listener, which is not rebuilt here. No ad is ever loaded, so
// nothing calls these.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Loaded. */
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
