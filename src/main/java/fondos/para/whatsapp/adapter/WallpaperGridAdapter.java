package fondos.para.whatsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import fondos.para.whatsapp.model.ImageCredit;

import java.util.List;

/**
 * The wallpapers of a category in square cells, columnWidth wide.
 */
public class WallpaperGridAdapter extends ArrayAdapter<ImageCredit> {

	/** Where the server keeps the images, by file name. */
	public static final String UPLOAD_URL = "http://www.imagehost.example/upload/";

	private final int resource;
	private final int columnWidth;

	public WallpaperGridAdapter(Activity activity, int resource, List<ImageCredit> wallpapers, int columnWidth) {
		super(activity, resource, wallpapers);
		this.resource = resource;
		this.columnWidth = columnWidth;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return gridCell(getContext(), resource, convertView, parent, columnWidth, getItem(position).getImageName());
	}

	/**
	 * A square cell of the grids, reused when given, showing the image of that name from the
	 * server.
	 */
	public static View gridCell(Context context, int resource, View convertView, ViewGroup parent,
								int columnWidth, String imageName) {
		ImageView image = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(resource, parent, false));
		image.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
		ImageLoader.getInstance().displayImage(UPLOAD_URL + imageName, image);
		return image;
	}
}
