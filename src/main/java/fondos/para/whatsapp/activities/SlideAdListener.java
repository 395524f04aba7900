/*
 * Ads callback for the slide activity that shows the activity's interstitial once it has loaded.
 */
package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.AdListener;

class SlideAdListener extends AdListener {
    final ActivitySlideImage activity;

    SlideAdListener(ActivitySlideImage activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.interstitialAd.isLoaded())
            activity.interstitialAd.show();
    }
}
