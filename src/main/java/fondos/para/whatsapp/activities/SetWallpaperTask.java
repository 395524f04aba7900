/*
 * Sets the user's cropped image as the device wallpaper. onPreExecute shows a non-cancelable
 * dialog. doInBackground reads the crop view's cropped bitmap into croppedBitmap. onPostExecute
 * passes that bitmap to WallpaperManager, dismisses the dialog, toasts the outcome and closes the
 * activity.
 */
package fondos.para.whatsapp.activities;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import fondos.para.whatsapp.R;

import java.io.IOException;

/**
 * Asynchronous task for setting wallpaper
 */
public class SetWallpaperTask extends AsyncTask<String, Void, String> {


	/**
	 * Written on the worker thread and read in onPostExecute; AsyncTask makes the write visible
	 * there.
	 */
	Bitmap croppedBitmap = null;

	final ActivitySetAsWallpaper activity;

	private ProgressDialog progressDialog;
	private Context context;


	public SetWallpaperTask(ActivitySetAsWallpaper activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * The String arguments are unused. The result is always null, and the bitmap travels through
	 * the field.
	 */
	protected String captureCroppedImage(String... param) {
		croppedBitmap = activity.cropImageView.getCroppedImage();
		return null;
	}

	protected void applyWallpaper(String param) {
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());

		// The toast says whether the wallpaper was set, and the activity finishes either way.
		String message = activity.getString(R.string.wall_all_ok);
		try {
			myWallpaperManager.setBitmap(croppedBitmap);
		} catch (IOException e) {
			e.printStackTrace();
			message = activity.getString(R.string.wall_error);
		}
		progressDialog.dismiss();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	protected String doInBackground(String... params) {
		return captureCroppedImage(params);
	}

	@Override
	protected void onPostExecute(String result) {
		applyWallpaper(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Built on the passed context; WallpaperClickListener passes the activity itself.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(activity.getString(R.string.wall_pop_mens));
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
