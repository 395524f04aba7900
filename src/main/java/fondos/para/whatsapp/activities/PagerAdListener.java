package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.a_2;

/**
 * Reaches the activity through the adapter and reads interstitialAd when fired, so it acts on
 * whichever ad is current.
 */
class PagerAdListener extends a_2 {
    final SlidePagerAdapter pagerAdapter;

    PagerAdListener(SlidePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void a() {
        if (pagerAdapter.activity.interstitialAd.a()) {
            pagerAdapter.activity.interstitialAd.b();
        }
    }
}
