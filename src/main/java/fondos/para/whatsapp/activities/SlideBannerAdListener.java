package fondos.para.whatsapp.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * A load failure collapses the banner with GONE; the a() override restores VISIBLE.
 */
class SlideBannerAdListener extends AdListener {


	final ActivitySlideImage activity;

	SlideBannerAdListener(ActivitySlideImage activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int n) {
		activity.adView.setVisibility(View.GONE);
	}

	@Override
	public void a() {
		activity.adView.setVisibility(View.VISIBLE);

	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
	}


	@Override
	public void d() {
	}


}
