package fondos.para.whatsapp.model;

/**
 * One category, as task.CategoryLoader reads it: title is its id (cid), thumbnailUrl its name
 * (category_name) and imageUrl the file name of its image (category_image).
 */
public class WallpaperItem {

	private String title;
	private String thumbnailUrl;
	private String imageUrl;

	public WallpaperItem() {
	}

	public WallpaperItem(String title, String thumbnailUrl, String imageUrl) {
		this.title = title;
		this.thumbnailUrl = thumbnailUrl;
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
