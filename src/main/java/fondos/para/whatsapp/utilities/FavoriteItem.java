package fondos.para.whatsapp.utilities;

import fondos.para.whatsapp.model.CategoryItem;

/**
 * A favourite wallpaper, keyed by the image's file name.
 */
public class FavoriteItem extends CategoryItem {

	public FavoriteItem(String imageName, String categoryName) {
		super(imageName, categoryName);
	}
}
