/*
 * Runnable that asks the user for read access to external storage on the slide activity; the
 * answer comes back to the activity with request code 1.
 */
package fondos.para.whatsapp.activities;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

class StoragePermissionRequest implements Runnable {
    final ActivitySlideImage activity;

    StoragePermissionRequest(ActivitySlideImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
    }
}
