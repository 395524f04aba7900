/*
 * Keeps categories in a "categories" table whose unique key is cid, so adding a category with an
 * existing id replaces its row.
 */
package fondos.para.whatsapp.utilities;

import android.content.Context;

import fondos.para.whatsapp.model.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline copy of the categories: id, name and image, one row a category.
 */
public class CategoryDatabase extends Store {

	public CategoryDatabase(Context context) {
		super(context, "categories", "cid", "cid", "category_name", "category_image");
	}

	public void addCategory(WallpaperItem category) {
		// Values follow the column order: id, name, image.
		put(category.getCategoryId(), category.getCategoryName(), category.getImageName());
	}

	public List<WallpaperItem> getCategories() {
		List<WallpaperItem> categories = new ArrayList<>();
		// Rows come in rowid order as cid, category_name, category_image; a replaced row gets a
		// new rowid and moves to the end.
		for (String[] row : rows(null)) {
			categories.add(new WallpaperItem(row[0], row[1], row[2]));
		}
		return categories;
	}
}
