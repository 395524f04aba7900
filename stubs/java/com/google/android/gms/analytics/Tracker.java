// Stand-in for the analytics service's tracker: it sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
}
