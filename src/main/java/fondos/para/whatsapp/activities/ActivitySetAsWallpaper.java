package fondos.para.whatsapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import fondos.para.whatsapp.R;

/**
 * Sets an image as the device wallpaper: the image from the URL in "IMAGE_URL" is shown in a crop
 * view, and the button sets the cropped part.
 */
public class ActivitySetAsWallpaper extends AppCompatActivity {

	CropImageView cropImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_as_wallpaper);
		cropImageView = (CropImageView) findViewById(R.id.crop_image);
		findViewById(R.id.set_wallpaper).setOnClickListener(new WallpaperClickListener(this));
		ImageLoader.getInstance().loadImage(getIntent().getStringExtra("IMAGE_URL"), new WallpaperImageLoadListener(this));
	}
}
