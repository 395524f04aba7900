/*
 * Keeps trending wallpapers in a "recent" table keyed uniquely by image name; getWallpapers
 * rebuilds the items in stored order.
 */
package fondos.para.whatsapp.utilities;

import android.content.Context;

import fondos.para.whatsapp.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline copy of the trending wallpapers.
 */
public class RecentDatabase extends Store {

	public RecentDatabase(Context context) {
		super(context, "recent", "images", "images", "cat_name");
	}

	public void add(CategoryItem wallpaper) {
		// Storing the same image again keeps one row, now with the newer category.
		put(wallpaper.getImageName(), wallpaper.getCategoryName());
	}

	public List<CategoryItem> getWallpapers() {
		List<CategoryItem> wallpapers = new ArrayList<>();
		for (String[] row : rows(null)) {
			wallpapers.add(new CategoryItem(row[0], row[1]));
		}
		return wallpapers;
	}
}
