/*
 * Ads callback bound directly to the slide activity: once the interstitial loads, it shows that ad
 * if it reports itself as loaded.
 */
package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.AdListener;

class SlideAdBackupListener extends AdListener {
    final ActivitySlideImage activity;

    SlideAdBackupListener(ActivitySlideImage activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.interstitialAd.isLoaded())
            activity.interstitialAd.show();
    }
}
