package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.a_2;

/**
 * Reads the activity's interstitialAd when it fires, so it acts on whichever ad is current then.
 */
class SlideAdListener extends a_2 {
    final ActivitySlideImage activity;

    SlideAdListener(ActivitySlideImage activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (activity.interstitialAd.a())
            activity.interstitialAd.b();
    }
}
