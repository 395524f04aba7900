package fondos.para.whatsapp.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * A load failure collapses the banner with GONE so it takes no layout space; the onAdLoaded()
 * override makes it visible again.
 */
class CategoryBannerAdListener extends AdListener {

	final ActivityWallpaperByCategory activity;

	CategoryBannerAdListener(ActivityWallpaperByCategory activity) {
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
