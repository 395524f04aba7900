package fondos.para.whatsapp.util;

/**
 * The category chosen in the category list, handed to ActivityWallpaperByCategory.
 */
public class AppConfig {

	/** The category's name, shown as the title. */
	public static String categoryName;

	/** The category's id (cid). */
	public static String categoryId;
}
