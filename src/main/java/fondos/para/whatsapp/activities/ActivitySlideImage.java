/*
 * Pages through image names handed in by the intent, starting at POSITION_ID, with a banner ad and
 * an interstitial that is reloaded before several actions. Menu actions work on currentImageUrl,
 * the bare name. Favourites toggle rows of FavoriteDatabase keyed by that name. Save, share and
 * chat wallpaper run only with storage permission, on UPLOAD_URL plus the name. The slideshow
 * shares handler, autoPlayRunnable and isPlaying, and onDestroy drops any pending tick so none
 * runs after the activity is gone.
 */
package fondos.para.whatsapp.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.utilities.FavoriteDatabase;
import fondos.para.whatsapp.utilities.FavoriteItem;

/**
 * Pages through the images named in "IMAGE_ARRAY" from "POSITION_ID", with their categories in
 * "IMAGE_CATNAME". The menu marks the image as a favourite, runs a slideshow, and saves, shares
 * or sets the image as the chat's or the device's wallpaper. Opened from a category in the chat
 * app's picker mode ("LUCAS" is "menuwasap"), Back asks whether to go back to the category.
 */
public class ActivitySlideImage extends AppCompatActivity {

	/** Where the server keeps the images, by name: the prefix that SlidePagerAdapter shows. */
	static final String UPLOAD_URL = "http://www.images.example/upload/";
	/**
	 * Milliseconds between slides: a show started at t=0 ticks at 3000, 6000 and so on.
	 */
	private static final long SLIDE_DELAY = 3000;

	ViewPager viewPager;
	AdView adView;
	Menu menu;
	/**
	 * Read in parallel with imageCategories by pager position, so the favourite action needs
	 * imageCategories at least as long as this array.
	 */
	String[] imageUrls;
	String[] imageCategories;
	/**
	 * The bare image name; only the network actions prefix it with UPLOAD_URL.
	 */
	String currentImageUrl;
	int currentPosition;
	int imageCount;
	DisplayImageOptions displayOptions;
	FavoriteDatabase favoriteDatabase;

	/**
	 * Replaced on every loadInterstitial call, so only the listener of the latest call is
	 * attached.
	 */
	InterstitialAd interstitialAd;
	int starterAdCounter;
	int saveAdCounter;
	int randomNumber;
	int pagerAdCounter;

	/**
	 * Main-thread handler for both slideshow ticks and delayed permission requests.
	 */
	final Handler handler = new Handler();
	final Runnable autoPlayRunnable = new SlideAutoPlayRunnable(this);
	boolean isPlaying;
	boolean slideShowRunning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slide_image);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		currentPosition = intent.getIntExtra("POSITION_ID", 0);
		imageUrls = intent.getStringArrayExtra("IMAGE_ARRAY");
		imageCategories = intent.getStringArrayExtra("IMAGE_CATNAME");
		imageCount = imageUrls.length;
		currentImageUrl = imageUrls[currentPosition];
		favoriteDatabase = new FavoriteDatabase(this);
		// Caching in memory and on disk avoids refetching when paging back to an image.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		adView.setAdListener(new SlideBannerAdListener(this));
		loadInterstitial(new SlideInterstitialAdListener(this));

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new SlidePagerAdapter(this));
		// The listener is added after the jump, so it never hears of this first selection;
		// onCreateOptionsMenu reports it by hand.
		viewPager.setCurrentItem(currentPosition);
		viewPager.addOnPageChangeListener(new PageSelectionListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.slide, menu);
		// Stored before the call below, which runs with the menu already inflated.
		this.menu = menu;
		// Shows the star of the image on screen.
		new PageSelectionListener(this).onPageSelected(viewPager.getCurrentItem());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Built for every item; the favourite action uses the bare name instead.
		String imageUrl = UPLOAD_URL + currentImageUrl;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.slide_favorite:
				// An empty result means the image is not yet a favourite, so it is stored with the
				// category at the pager's position. Otherwise it is deleted by name, and the star
				// icon follows either way.
				if (favoriteDatabase.getFavoriteRow(currentImageUrl).isEmpty()) {
					favoriteDatabase.addFavorite(new FavoriteItem(currentImageUrl, imageCategories[viewPager.getCurrentItem()]));
					item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_star_white));
				} else {
					favoriteDatabase.removeFavorite(currentImageUrl);
					item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_star_outline));
				}
				return true;
			case R.id.slide_play:
				// Stopping drops the pending tick, so no further slide advances, then resets the
				// icon and clears both running flags.
				if (isPlaying) {
					handler.removeCallbacks(autoPlayRunnable);
					item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_play));
					isPlaying = false;
					onSlideshowStopped();
				} else {
					new SlideShowStarter(this).run();
				}
				return true;
			case R.id.slide_save:
				// The action runs only when permission is already granted; otherwise only the
				// given request runnable is posted.
				if (hasStoragePermission(new StoragePermissionRequest(this))) {
					new SaveImageTask(this, this).execute(imageUrl);
				}
				return true;
			case R.id.slide_share:
				if (hasStoragePermission(new StoragePermissionRequestAlt(this))) {
					new ShareImageTask(this, this).execute(new String[]{imageUrl});
				}
				return true;
			case R.id.slide_set_chat:
				if (hasStoragePermission(new StoragePermissionRetry(this))) {
					new SetWallpaperTask2(this, this).execute(imageUrl);
				}
				return true;
			case R.id.slide_set_device:
				// A fresh interstitial is loaded, and the crop screen receives the full URL.
				loadInterstitial(new SlideAdListener(this));
				startActivity(new Intent(this, ActivitySetAsWallpaper.class).putExtra("IMAGE_URL", imageUrl));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Without storage access, says why it is needed and asks for it after the toast.
	 */
	private boolean hasStoragePermission(Runnable request) {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		Toast.makeText(getApplicationContext(), getString(R.string.slide_share_per_alma), Toast.LENGTH_LONG).show();
		// Posted rather than run at once so that the toast shows first;
		// removeCallbacks(autoPlayRunnable) does not drop it.
		handler.postDelayed(request, 2000);
		return false;
	}

	void loadInterstitial(AdListener listener) {
		interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(listener);
	}

	/** Drops a tick that is still pending, so that only one show runs. */
	void prepareSlides() {
		handler.removeCallbacks(autoPlayRunnable);
	}

	void startSlideShow() {
		isPlaying = true;
		// The first slide change comes one delay after starting, not at once.
		handler.postDelayed(autoPlayRunnable, SLIDE_DELAY);
	}

	/** Each tick schedules the next one; the last image cancels it. */
	void onSlideTick() {
		handler.postDelayed(autoPlayRunnable, SLIDE_DELAY);
	}

	void onSlideshowStopped() {
		slideShowRunning = false;
	}

	@Override
	public void onBackPressed() {
		// Comparing on the literal lets a missing extra (null) fall through to the plain back.
		if ("menuwasap".equals(getIntent().getStringExtra("LUCAS"))) {
			loadInterstitial(new SlideAdBackupListener(this));
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.slide_back_mensaje))
					.setPositiveButton(getString(R.string.slide_back_categoria), new BackToCategoryClickListener(this))
					.setNegativeButton(getString(R.string.slide_back_salir), new SlideExitDialogListener(this))
					.show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		// The ad pauses before the activity does and resumes after it, mirroring the lifecycle
		// order.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onDestroy() {
		// Without this, a tick posted before destruction would still run against the destroyed
		// activity.
		handler.removeCallbacks(autoPlayRunnable);
		adView.destroy();
		super.onDestroy();
	}
}
