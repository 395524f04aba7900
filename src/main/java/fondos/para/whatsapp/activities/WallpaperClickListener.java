/*
 * Each click starts a new SetWallpaperTask, with the activity as both owner and dialog context;
 * the single empty argument is unused.
 */
package fondos.para.whatsapp.activities;

import android.view.View;

/**
 * Click listener for ActivitySetAsWallpaper
 */
class WallpaperClickListener implements View.OnClickListener {

	final ActivitySetAsWallpaper activity;

	WallpaperClickListener(ActivitySetAsWallpaper activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SetWallpaperTask(activity, activity).execute(new String[]{""});
	}

}
