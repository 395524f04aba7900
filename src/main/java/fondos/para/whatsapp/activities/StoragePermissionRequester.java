/*
 * Posted by MainActivity.onStart on API 23 and later. Asks for READ_EXTERNAL_STORAGE with request
 * code 1, whose result reaches MainActivity.onRequestPermissionsResult.
 */
package fondos.para.whatsapp.activities;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

/**
 * Storage permission requester for API level >= 23
 */
class StoragePermissionRequester implements Runnable{
	final MainActivity activity;

	StoragePermissionRequester(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
	}
}
