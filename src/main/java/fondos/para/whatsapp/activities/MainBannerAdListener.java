package fondos.para.whatsapp.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * AdListener for main activity
 */
class MainBannerAdListener extends AdListener {

	/**
	 * A load failure hides the banner with GONE; the onAdLoaded() override shows it again.
	 */
	final MainActivity activity;

	MainBannerAdListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int n) {
		activity.adView.setVisibility(View.GONE);

	}

	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);

	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}


	@Override
	public void onAdLeftApplication() {
	}


}
