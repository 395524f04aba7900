package fondos.para.whatsapp.model;

/**
 * One trending wallpaper: the image's file name (images) and its category's name (cat_name).
 */
public class CategoryItem {

	private final String imageName;
	private final String categoryName;

	public CategoryItem(String imageName, String categoryName) {
		this.imageName = imageName;
		this.categoryName = categoryName;
	}

	public String getImageName() {
		return imageName;
	}

	public String getCategoryName() {
		return categoryName;
	}
}
