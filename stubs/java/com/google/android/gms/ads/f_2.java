// Stand-in: the full-screen ad under the short name some callers use.
package com.google.android.gms.ads;

import android.content.Context;

public class f_2 extends InterstitialAd {

    public f_2(Context context) {
        super(context);
    }
}
