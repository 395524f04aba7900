/*
 * Dialog button handler that opens the category wallpaper screen from the slide activity and then
 * finishes the slide activity, so it no longer stays behind the new screen.
 */
package fondos.para.whatsapp.activities;

import android.content.DialogInterface;
import android.content.Intent;

class BackToCategoryClickListener implements
        android.content.DialogInterface.OnClickListener {
    final ActivitySlideImage activity;

    BackToCategoryClickListener(ActivitySlideImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(activity, ActivityWallpaperByCategory.class);
        activity.startActivity(i);
        activity.finish();
    }
}
