// Stand-in: the ad listener under the short name some callers use.
package com.google.android.gms.ads;

public class a_2 extends AdListener {
}
