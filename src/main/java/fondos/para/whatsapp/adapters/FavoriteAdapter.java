package fondos.para.whatsapp.adapters;

import android.content.Context;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.utilities.FavoriteItem;

import java.util.List;

/**
 * The favourite wallpapers, in the same cells as the trending ones.
 */
public class FavoriteAdapter extends RecentAdapter {

	public FavoriteAdapter(List<FavoriteItem> favorites, Context context, int columnWidth) {
		super(context, R.layout.lsv_item_gridwallpaper, favorites, columnWidth);
	}
}
