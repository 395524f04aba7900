/*
 * Splash timer that ignores ticks. When the countdown ends it starts MainActivity, removes the
 * "key" extra from the splash intent and finishes the splash activity.
 */
package fondos.para.whatsapp.activities;

import android.content.Intent;
import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer {

	final ActivitySplash activity;

	SplashCountDownTimer(ActivitySplash activity, long timeLength, long interval) {
		super(timeLength,interval);
		this.activity = activity;
	}

	@Override
	public void onTick(long l) {

	}

	@Override
	public void onFinish() {
		Intent newActivity= new Intent(activity.getBaseContext(),MainActivity.class);
		activity.startActivity(newActivity);
		activity.getIntent().removeExtra("key");

		activity.finish();

	}
}
