/*
 * Shows ActivitySlideImage's interstitial once it loads; the isLoaded check keeps show from being
 * called on an ad that is not ready.
 */
package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.AdListener;

class SlideInterstitialAdListener extends AdListener {



	final ActivitySlideImage activity;

	SlideInterstitialAdListener(ActivitySlideImage activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}

}
