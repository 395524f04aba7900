package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.a_2;

/**
 * Reads the activity's interstitialAd when fired, not the ad created alongside it.
 */
class SetWallpaperAdListener extends a_2 {
    final SetWallpaperTask2 task;

    SetWallpaperAdListener(SetWallpaperTask2 task) {
        this.task = task;
    }

    @Override
    public void a() {
        if (task.activity.interstitialAd.a())
            task.activity.interstitialAd.b();
    }
}
