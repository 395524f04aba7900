// Stand-in: the analytics service under the short name some callers use.
package com.google.android.gms.analytics;

import android.content.Context;

public class h extends GoogleAnalytics {

    public static GoogleAnalytics a(Context context) {
        return getInstance(context);
    }
}
