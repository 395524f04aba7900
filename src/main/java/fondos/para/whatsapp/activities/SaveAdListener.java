/*
 * Ads callback for the save task: when the interstitial has loaded, it shows it through the task's
 * activity.
 */
package fondos.para.whatsapp.activities;

import com.google.android.gms.ads.AdListener;

class SaveAdListener extends AdListener {
    final SaveImageTask task;

    SaveAdListener(SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded() {
        if (task.activity.interstitialAd.isLoaded()) {
            task.activity.interstitialAd.show();
        }
    }
}
