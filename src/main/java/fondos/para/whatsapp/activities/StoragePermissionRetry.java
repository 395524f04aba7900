/*
 * Runnable that asks again for permission to read external storage; the result returns to the
 * slide activity with request code 1.
 */
package fondos.para.whatsapp.activities;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

class StoragePermissionRetry implements Runnable {
    final ActivitySlideImage activity;

    StoragePermissionRetry(ActivitySlideImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
    }
}
