/*
 * Opens ActivitySlideImage at the tapped grid position and passes the three parallel arrays built
 * by CategoryLoadTask. Mode 10 adds two fixed extras and finishes this activity. Any other mode
 * clears the "key" extra and keeps this activity on the back stack.
 */
package fondos.para.whatsapp.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener for endless wallpaper grid
 */
class WallpaperItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityWallpaperByCategory activity;
	private final int mode;

	WallpaperItemClickListener(ActivityWallpaperByCategory activity, int mode) {
		this.activity = activity;
		this.mode = mode;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {



		// mode is final, so the two ifs are exclusive and exactly one branch runs.
		if (mode == 10){

			Intent i = new Intent(activity.getApplicationContext(), ActivitySlideImage.class);
			i.putExtra("POSITION_ID", pos);
			// These are the arrays populateCategories last built; pos indexes into them.
			i.putExtra("IMAGE_ARRAY", activity.imageNamesArray);
			i.putExtra("IMAGE_CATNAME", activity.categoryNamesArray);
			i.putExtra("ITEMID", activity.categoryIdsArray);
			i.putExtra("LUCAS", "menuwasap");
			i.putExtra("NUMERO",10);
			activity.startActivity(i);
			activity.finish();
		}

		if (mode != 10){

			//borra la transmicion que viene por recibida del extra.
			activity.getIntent().removeExtra("key");

			Intent i = new Intent(activity.getApplicationContext(), ActivitySlideImage.class);
			i.putExtra("POSITION_ID", pos);
			i.putExtra("IMAGE_ARRAY", activity.imageNamesArray);
			i.putExtra("IMAGE_CATNAME", activity.categoryNamesArray);
			i.putExtra("ITEMID", activity.categoryIdsArray);

			activity.startActivity(i);

		}
	}
}
