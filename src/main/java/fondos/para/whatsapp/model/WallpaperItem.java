package fondos.para.whatsapp.model;

/**
 * One category, as task.CategoryLoader reads it: its id (cid), its name (category_name) and the
 * file name of its image (category_image).
 */
public class WallpaperItem {

	private String categoryId;
	private String categoryName;
	private String imageName;

	public WallpaperItem() {
	}

	public WallpaperItem(String categoryId, String categoryName, String imageName) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.imageName = imageName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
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
}
