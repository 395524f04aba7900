/*
 * Shows the wallpapers of the category held in AppConfig in a three-column grid, with a banner ad
 * below. onCreate sizes the grid from the screen width and attaches a click listener built with
 * the NUMERO extra from the launching intent. With a network it then starts CategoryLoadTask on
 * the category URL. Offline, it fills the grid from WallpaperDatabase and copies each wallpaper's
 * image name, category name and id into parallel lists and arrays. loadAdapter binds the
 * wallpapers list to the grid, so that list must be filled and columnWidth computed first.
 */
package fondos.para.whatsapp.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.adapter.WallpaperGridAdapter;
import fondos.para.whatsapp.analytics.Analytics;
import fondos.para.whatsapp.model.ImageCredit;
import fondos.para.whatsapp.util.AppConfig;
import fondos.para.whatsapp.util.NetworkUtil;
import fondos.para.whatsapp.utilities.WallpaperDatabase;

import java.util.ArrayList;
import java.util.List;

public class ActivityWallpaperByCategory extends AppCompatActivity {

	/**
	 * Pixel width of each grid cell, set by configureGrid and handed to the adapter by
	 * loadAdapter.
	 */
	private int columnWidth;

	GridView gridView;
	WallpaperGridAdapter adapter;
	List<ImageCredit> wallpapers;
	/**
	 * Local wallpaper store that is read on the offline path.
	 */
	public WallpaperDatabase wallpaperDatabase;
	AdView adView;
	NetworkUtil sizeHelper;

	/**
	 * Parallel lists, where index i in each refers to the same wallpaper, in the order of the
	 * wallpapers list.
	 */
	ArrayList<String> imageNames;
	ArrayList<String> categoryNames;
	ArrayList<String> categoryIds;
	String[] imageNamesArray;
	String[] categoryNamesArray;
	String[] categoryIdsArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_item_by_category);
		setTitle(AppConfig.categoryName);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);

		//To enable a back button in Action Bar
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		Analytics application = (Analytics) getApplication();
		application.getTracker();

		wallpaperDatabase = new WallpaperDatabase(this);

		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		adView.setAdListener(new CategoryBannerAdListener(ActivityWallpaperByCategory.this));

		Intent intent = getIntent();
		// This is -1 when the launching intent carries no NUMERO extra, and it is passed on to
		// WallpaperItemClickListener.
		final int mode = intent.getIntExtra("NUMERO", -1);

		gridView = (GridView) findViewById(R.id.category_grid);
		wallpapers = new ArrayList<>();

		imageNames = new ArrayList<String>();
		categoryNames = new ArrayList<String>();
		categoryIds = new ArrayList<String>();

		// The arrays start at length zero, so each later toArray call returns a new array sized to
		// its list.
		imageNamesArray = new String[imageNames.size()];
		categoryNamesArray = new String[categoryNames.size()];
		categoryIdsArray = new String[categoryIds.size()];

		sizeHelper = new NetworkUtil(getApplicationContext());
		// Must run before loadAdapter, which reads columnWidth.
		configureGrid();

		gridView.setOnItemClickListener(new WallpaperItemClickListener(ActivityWallpaperByCategory.this, mode));

		if (NetworkUtil.isNetworkConnected(ActivityWallpaperByCategory.this)) {
			CategoryLoadTask loadTask = new CategoryLoadTask(ActivityWallpaperByCategory.this);
			loadTask.execute(new String[]{"http://www.wallpaper-host.example/categorias.php?cat_id=" + AppConfig.categoryId});
		} else {
			// Offline: use the locally stored wallpapers of this category
			wallpapers = wallpaperDatabase.getWallpapersByCategory(AppConfig.categoryId);

			// When the local store holds nothing for this category, the network_first_load message
			// is shown and the grid stays empty.
			if (wallpapers.size() == 0){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_first_load), Toast.LENGTH_SHORT).show();
			}

			loadAdapter();
			for (int i = 0; i < wallpapers.size(); i++) {
				ImageCredit wallpaper = wallpapers.get(i);

				imageNames.add(wallpaper.getImageName());
				imageNamesArray = imageNames.toArray(imageNamesArray);
				categoryNames.add(wallpaper.getCategoryName());
				categoryNamesArray = categoryNames.toArray(categoryNamesArray);
				categoryIds.add(wallpaper.getCategoryId());
				categoryIdsArray = categoryIds.toArray(categoryIdsArray);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Releases the banner ad along with the activity.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar's up arrow behaves like the back button.
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		// Pauses the banner ad while the activity is not in the foreground.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void configureGrid() {
		Resources resources = getResources();
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				resources.getDisplayMetrics());

		// Three columns need four gaps: two edges and two between columns. For example, if
		// getScreenWidth returns 1080 and the density is 3, padding is 30 px, so (1080 - 4 * 30) /
		// 3 = 320 px per column.
		columnWidth = (int) ((sizeHelper.getScreenWidth() - ((3 + 1) * padding)) / 3);

		gridView.setNumColumns(3);
		gridView.setColumnWidth(columnWidth);
		// NO_STRETCH keeps every column at exactly columnWidth, so the gaps computed above add up
		// to the screen width.
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}

	public void loadAdapter() {
		adapter = new WallpaperGridAdapter(ActivityWallpaperByCategory.this, R.layout.lsv_item_gridwallpaper, wallpapers, columnWidth);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics activity tracking
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
