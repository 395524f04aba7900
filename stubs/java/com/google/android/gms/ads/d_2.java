// Stand-in: the ad request builder under the short name some callers use.
package com.google.android.gms.ads;

public class d_2 extends AdRequest.Builder {

    @Override
    public b_2 a() {
        return new b_2();
    }
}
