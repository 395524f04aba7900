package fondos.para.whatsapp.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image load listener for ActivitySetAsWallpaper
 */
class WallpaperImageLoadListener implements ImageLoadingListener {

	final ActivitySetAsWallpaper activity;

	WallpaperImageLoadListener(ActivitySetAsWallpaper activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Not needed
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only the completed load does any work, putting the loaded image into
		// the crop view. On failure, the crop view is left as it was.
		activity.cropImageView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Not needed
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// Not needed
	}
}
