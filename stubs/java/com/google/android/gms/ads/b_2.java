// Stand-in: the ad request under the short name some callers use.
package com.google.android.gms.ads;

public class b_2 extends AdRequest {
}
