package fondos.para.whatsapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the store app; where no store app is there, on the web.
 */
class RateAppRunnable implements Runnable {

	final DrawerItemSelectedListener listener;
	private final String packageName;

	RateAppRunnable(DrawerItemSelectedListener listener, String packageName) {
		this.listener = listener;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		try {
			listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException exception) {
			new RateAppFallbackRunnable(listener, packageName).run();
		}
	}
}
