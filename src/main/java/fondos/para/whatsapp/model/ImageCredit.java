package fondos.para.whatsapp.model;

/**
 * One wallpaper of a category, as activities.CategoryLoadTask reads it: name is the category's
 * name (cat_name), author the image's file name (images) and link the category's id (cid).
 */
public class ImageCredit {

	private String name;
	private String author;
	private String link;

	public ImageCredit() {
	}

	public ImageCredit(String name, String author, String link) {
		this.name = name;
		this.author = author;
		this.link = link;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
