/*
 * Ads callback for the slideshow starter; it reaches the activity through the starter and shows
 * the interstitial once it loads.
 */
package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.AdListener;

class StarterAdListener extends AdListener {
    final SlideShowStarter slideShow;

    StarterAdListener(SlideShowStarter slideShow) {
        this.slideShow = slideShow;
    }

    @Override
    public void onAdLoaded() {
        if (slideShow.activity.interstitialAd.isLoaded()) {
            slideShow.activity.interstitialAd.show();
        }
    }
}
