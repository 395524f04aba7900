package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.a_2;

/**
 * Same body as SlideAdListener, and it also reads the ad held in the field at call time.
 */
class SlideAdBackupListener extends a_2 {
    final ActivitySlideImage activity;

    SlideAdBackupListener(ActivitySlideImage activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (activity.interstitialAd.a())
            activity.interstitialAd.b();
    }
}
