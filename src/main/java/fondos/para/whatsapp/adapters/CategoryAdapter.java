/*
 * Binds each category to a row: it reuses convertView when the list hands one back and inflates
 * resource otherwise, then sets the name and starts an image load from
 * WallpaperGridAdapter.UPLOAD_URL plus the category's image name.
 */
package fondos.para.whatsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.adapter.WallpaperGridAdapter;
import fondos.para.whatsapp.model.WallpaperItem;

import java.util.List;

/**
 * The categories, each row its image and its name.
 */
public class CategoryAdapter extends ArrayAdapter<WallpaperItem> {

	private final int resource;

	public CategoryAdapter(Context context, int resource, List<WallpaperItem> categories) {
		super(context, resource, categories);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with attachToRoot false leaves attaching the row to the list.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(resource, parent, false);
		WallpaperItem category = getItem(position);
		((TextView) row.findViewById(R.id.category_name)).setText(category.getCategoryName());
		// The layout must contain both category_name and image ids; otherwise findViewById returns
		// null and the row's binding throws.
		ImageLoader.getInstance().displayImage(WallpaperGridAdapter.UPLOAD_URL + category.getImageName(),
				(ImageView) row.findViewById(R.id.image));
		return row;
	}
}
