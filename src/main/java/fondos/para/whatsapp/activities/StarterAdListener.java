package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.a_2;

/**
 * Reaches the activity through the starter and reads interstitialAd at call time, not when it was
 * attached.
 */
class StarterAdListener extends a_2 {
    final SlideShowStarter slideShow;

    StarterAdListener(SlideShowStarter slideShow) {
        this.slideShow = slideShow;
    }

    @Override
    public void a() {
        if (slideShow.activity.interstitialAd.a()) {
            slideShow.activity.interstitialAd.b();
        }
    }
}
