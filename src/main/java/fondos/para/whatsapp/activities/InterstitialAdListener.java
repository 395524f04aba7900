/*
 * Shows the share task's activity interstitial once it loads. The isLoaded check means show is
 * only called on a ready ad.
 */
package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

	final ShareImageTask task;


	InterstitialAdListener(ShareImageTask task) {
		this.task = task;

	}

	@Override
	public void onAdLoaded() {
		if (task.activity.interstitialAd.isLoaded()) {
			task.activity.interstitialAd.show();
		}
	}


}
