package fondos.para.whatsapp.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.b;
import com.a.a.b.a.e;

/**
 * Image load listener for ActivitySetAsWallpaper
 */
class WallpaperImageLoadListener implements e {

	final ActivitySetAsWallpaper activity;

	WallpaperImageLoadListener(ActivitySetAsWallpaper activity) {
		this.activity = activity;
	}

	@Override
	public void a(String imageUri, View view) {
		// Not needed
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Only the overload that receives a Bitmap does any work, putting the loaded image into
		// the crop view. On failure, the crop view is left as it was.
		activity.cropImageView.setImageBitmap(loadedImage);
	}

	@Override
	public void a(String imageUri, View view, b failReason) {
		// Not needed
	}

	@Override
	public void b(String imageUri, View view) {
		// Not needed
	}
}
