package fondos.para.whatsapp.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import fondos.para.whatsapp.R;

/**
 * Manages an instance of the Google Analytics {@link Tracker}, configured
 * using the {@code analytics_app_tracker.xml} resource file. Client applications should
 * call {@link #getTracker()} to get the desired {@code Tracker} instance
 * to which to send their tracking data.
 */
public class Analytics extends Application {
    /**
     * Created on first use by getTracker(), then reused for the life of the process.
     */
    private Tracker tracker;

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     * @return tracker
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setDryRun(false);
            tracker = analytics.newTracker(R.xml.analytics_app_tracker);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
