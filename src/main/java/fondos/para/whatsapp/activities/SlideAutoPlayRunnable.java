/*
 * One slideshow step: notifies onSlideTick and advances the ViewPager by one page. On passing the
 * last page it removes the pending autoplay callback, toasts, sets menu item 2 to the play icon,
 * clears isPlaying and calls onSlideshowStopped.
 */
package fondos.para.whatsapp.activities;

import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import fondos.para.whatsapp.R;

class SlideAutoPlayRunnable implements Runnable{


	final ActivitySlideImage activity;

	SlideAutoPlayRunnable(ActivitySlideImage activity) {
		this.activity = activity;
	}


	@Override
	public void run() {
		activity.onSlideTick();
		activity.currentPosition = activity.viewPager.getCurrentItem();

		activity.currentPosition++;

		// Stop the slideshow once the last image has been passed
		if (activity.currentPosition == (activity.imageCount)) {
			// The index stays at imageCount, one past the last page; ViewPager clamps it to the
			// last valid item.
			activity.currentPosition = activity.imageCount;
			activity.handler.removeCallbacks(activity.autoPlayRunnable);

			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.slide_share_play_carru_parado), Toast.LENGTH_SHORT).show();
			activity.menu.getItem(2)
					.setIcon(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_play));
			activity.isPlaying = false;

			activity.onSlideshowStopped();

		}
		activity.viewPager.setCurrentItem(activity.currentPosition);

	}
}
