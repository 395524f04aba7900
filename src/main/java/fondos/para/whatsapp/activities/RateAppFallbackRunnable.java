/*
 * Starts a view intent for the store's web page of packageName from the listener's activity;
 * RateAppRunnable runs it when nothing handles the market link.
 */
package fondos.para.whatsapp.activities;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page on the web.
 */
class RateAppFallbackRunnable implements Runnable {

	final DrawerItemSelectedListener listener;
	private final String packageName;

	RateAppFallbackRunnable(DrawerItemSelectedListener listener, String packageName) {
		this.listener = listener;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
	}
}
