/*
 * Ads callback for the set-wallpaper task: once the interstitial loads, it shows it through the
 * task's activity.
 */
package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.AdListener;

class SetWallpaperAdListener extends AdListener {
    final SetWallpaperTask2 task;

    SetWallpaperAdListener(SetWallpaperTask2 task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded() {
        if (task.activity.interstitialAd.isLoaded())
            task.activity.interstitialAd.show();
    }
}
