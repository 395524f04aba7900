package fondos.para.whatsapp.utilities;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite wallpapers, keyed by image name.
 */
public class FavoriteDatabase extends Store {

	public FavoriteDatabase(Context context) {
		super(context, "favorites", "images", "images", "cat_name");
	}

	public void addFavorite(FavoriteItem favorite) {
		put(favorite.getImageName(), favorite.getCategoryName());
	}

	public void removeFavorite(String imageName) {
		delete("images = ?", imageName);
	}

	public List<FavoriteItem> getFavorites() {
		return favorites(null);
	}

	/** The favourites whose image URL is name: none, or the one row of that image. */
	public List<FavoriteItem> getFavoriteRow(String name) {
		return favorites("images = ?", name);
	}

	private List<FavoriteItem> favorites(String where, String... args) {
		List<FavoriteItem> favorites = new ArrayList<>();
		for (String[] row : rows(where, args)) {
			favorites.add(new FavoriteItem(row[0], row[1]));
		}
		return favorites;
	}
}
