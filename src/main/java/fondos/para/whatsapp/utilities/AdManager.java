/*
 * A single enum constant holds one interstitial: init builds it on the application context and
 * starts loading, release drops it, and isReleased reports whether none is held.
 */
package fondos.para.whatsapp.utilities;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fondos.para.whatsapp.R;

/**
 * Holds one interstitial ad between init and release.
 */
public enum AdManager {
	INSTANCE;

	private InterstitialAd interstitialAd;

	public void init(Context context) {
		// The application context keeps the ad from holding the calling activity.
		interstitialAd = new InterstitialAd(context.getApplicationContext());
		interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void release() {
		interstitialAd = null;
	}

	public boolean isReleased() {
		return interstitialAd == null;
	}
}
