/*
 * Runnable that starts the slideshow in the slide activity. It may first load an interstitial,
 * which StarterAdListener shows once it loads. It then prepares the slides, switches menu item 2
 * to the stop icon, sets the running flag and starts the show.
 */
package fondos.para.whatsapp.activities;

import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fondos.para.whatsapp.R;

import java.util.Random;

class SlideShowStarter implements Runnable {
    final ActivitySlideImage activity;

    SlideShowStarter(ActivitySlideImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // nextInt(10) yields 0 to 9, so the ad branch runs about once in ten starts.
        activity.starterAdCounter = new Random().nextInt(10);

        Log.e("varios_carru es",
                String.valueOf(activity.starterAdCounter));

        if (activity.starterAdCounter == 1) {

            activity.interstitialAd = new InterstitialAd(
                    activity.getApplicationContext());
            activity.interstitialAd.setAdUnitId(activity
                    .getString(R.string.admob_interstitial_id));
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
            activity.interstitialAd.setAdListener(new StarterAdListener(this));

            activity.starterAdCounter = new Random().nextInt(10);
        }

        // The slides are prepared before the flag is set and the show begins.
        activity.prepareSlides();

        // Menu item 2 must exist; its icon becomes the stop icon while the slideshow runs.
        activity.menu.getItem(2).setIcon(
                ContextCompat.getDrawable(activity.getApplicationContext(),
                        R.drawable.ic_stop));

        activity.slideShowRunning = true;

        activity.startSlideShow();
    }
}
