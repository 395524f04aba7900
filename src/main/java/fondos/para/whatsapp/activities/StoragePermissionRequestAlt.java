/*
 * Runnable that requests external-storage read permission for the slide activity; the result
 * returns to that activity with request code 1.
 */
package fondos.para.whatsapp.activities;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

class StoragePermissionRequestAlt implements Runnable {
    final ActivitySlideImage activity;

    StoragePermissionRequestAlt(ActivitySlideImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
    }
}
