package fondos.para.whatsapp.utilities;

import fondos.para.whatsapp.model.CategoryItem;

/**
 * A favourite wallpaper. The slide viewer keys favourites by the image's file name, the last part
 * of its URL, so that name is also its image URL.
 */
public class FavoriteItem extends CategoryItem {

	public FavoriteItem(String imageName, String categoryName) {
		super(imageName, categoryName);
	}

	public String getImageUrl() {
		return getImageName();
	}
}
