package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.a_2;

/**
 * Fires for the ad created in onSaveComplete, but reads the activity's interstitialAd at call
 * time.
 */
class SaveAdListener extends a_2 {
    final SaveImageTask task;

    SaveAdListener(SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void a() {
        if (task.activity.interstitialAd.a()) {
            task.activity.interstitialAd.b();
        }
    }
}
