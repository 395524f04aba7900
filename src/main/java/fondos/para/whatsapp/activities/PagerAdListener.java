/*
 * Ads callback used by the pager adapter: once the interstitial finishes loading, it shows that ad
 * if it reports itself as loaded.
 */
package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.AdListener;

class PagerAdListener extends AdListener {
    final SlidePagerAdapter pagerAdapter;

    PagerAdListener(SlidePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onAdLoaded() {
        if (pagerAdapter.activity.interstitialAd.isLoaded()) {
            pagerAdapter.activity.interstitialAd.show();
        }
    }
}
