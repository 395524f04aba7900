package fondos.para.whatsapp.utilities;

import android.content.Context;

import fondos.para.whatsapp.model.ImageCredit;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline copy of the categories' wallpapers: category name, image name and category id.
 */
public class WallpaperDatabase extends Store {

	public WallpaperDatabase(Context context) {
		super(context, "wallpapers", "images, cid", "cat_name", "images", "cid");
	}

	public void add(ImageCredit wallpaper) {
		put(wallpaper.getCategoryName(), wallpaper.getImageName(), wallpaper.getCategoryId());
	}

	/** The stored wallpapers of the category whose id is catId. */
	public List<ImageCredit> getWallpapersByCategory(String catId) {
		List<ImageCredit> wallpapers = new ArrayList<>();
		for (String[] row : rows("cid = ?", catId)) {
			wallpapers.add(new ImageCredit(row[0], row[1], row[2]));
		}
		return wallpapers;
	}
}
