/*
 * Draws trending or favourite wallpapers as square grid cells by passing each item's image name to
 * WallpaperGridAdapter.gridCell with the stored layout and column width.
 */
package fondos.para.whatsapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fondos.para.whatsapp.adapter.WallpaperGridAdapter;
import fondos.para.whatsapp.model.CategoryItem;

import java.util.List;

/**
 * The trending wallpapers in square cells, columnWidth wide.
 */
public class RecentAdapter extends ArrayAdapter<CategoryItem> {

	private final int resource;
	private final int columnWidth;

	public RecentAdapter(Context context, int resource, List<? extends CategoryItem> wallpapers, int columnWidth) {
		// The unchecked cast lets a List<FavoriteItem> back the adapter; getView only reads items
		// as CategoryItem.
		super(context, resource, (List<CategoryItem>) wallpapers);
		this.resource = resource;
		this.columnWidth = columnWidth;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return WallpaperGridAdapter.gridCell(getContext(), resource, convertView, parent, columnWidth,
				getItem(position).getImageName());
	}
}
