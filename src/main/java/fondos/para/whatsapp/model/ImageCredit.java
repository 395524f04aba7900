package fondos.para.whatsapp.model;

/**
 * One wallpaper of a category, as activities.CategoryLoadTask reads it: the category's name
 * (cat_name), the image's file name (images) and the category's id (cid).
 */
public class ImageCredit {

	private String categoryName;
	private String imageName;
	private String categoryId;

	public ImageCredit() {
	}

	public ImageCredit(String categoryName, String imageName, String categoryId) {
		this.categoryName = categoryName;
		this.imageName = imageName;
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}
