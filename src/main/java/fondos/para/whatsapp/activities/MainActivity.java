/*
 * Hosts the main screen: a toolbar, a banner ad, and a navigation drawer whose content area starts
 * with RecentFragment and is swapped by DrawerItemSelectedListener. onCreate starts OneSignal,
 * applies the saved language before inflating the layout, and then wires up the ad, the drawer and
 * the analytics tracker. The banner is paused, resumed and destroyed along with the activity.
 * onStart reports to Google Analytics. On API 23 and later, when storage write permission is
 * missing, it also shows two toasts and posts a permission request. The language code is kept
 * under "Language" in the private "CommonPrefs" preferences.
 */
package fondos.para.whatsapp.activities;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.onesignal.OneSignal;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.analytics.Analytics;
import fondos.para.whatsapp.task.RecentFragment;

import java.util.Locale;

/**
 * MainActivity for App
 */
public class MainActivity extends AppCompatActivity  {

	AdView adView;

	DrawerLayout drawerLayout;
	NavigationView navigationView;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	SharedPreferences preferences;
	Toolbar toolbar;



	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		//activa esto para mostrar el NOTIFICATION.
		OneSignal.startInit(this).init();

		// The language is applied before setContentView, so the layout inflates with the saved
		// locale's resources.
		loadLanguage();
		setContentView(R.layout.activity_main);
		this.preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			//Set the support action bar
			setSupportActionBar(toolbar);
		}

			// Look up the AdView as a resource and load a request.
			adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(new AdRequest.Builder().build());
			// MainBannerAdListener hides the banner on a load failure and shows it once an ad
			// loads.
			adView.setAdListener(new MainBannerAdListener(this));


		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		this.navigationView = (NavigationView) findViewById(R.id.main_drawer);
		fragmentManager = getSupportFragmentManager();
		this.fragmentTransaction = this.fragmentManager.beginTransaction();
		// This runs unconditionally, so every onCreate, including a recreation, puts a fresh
		// RecentFragment in place.
		fragmentTransaction.replace(R.id.frame_container, new RecentFragment()).commit();


		//Perform item selected listener
		navigationView.setNavigationItemSelectedListener(new DrawerItemSelectedListener(this));
		// This local shadows the toolbar field but refers to the same view.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar, R.string.drawer_open, R.string.drawer_close);

		//Setting the actionbarToggle to drawer layout
		drawerLayout.setDrawerListener(actionBarDrawerToggle);

		//calling sync state is necessary or else your hamburger icon wont show up
		actionBarDrawerToggle.syncState();


		// getApplication must return an Analytics instance, or this cast throws
		// ClassCastException.
		Analytics application = (Analytics) getApplication();
		application.getTracker();


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {

			adView.destroy();

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {

			case android.R.id.home:
				onBackPressed();
				return true;

			default:

				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {

			adView.pause();

		super.onPause();
	}

	/**
	 * Nothing reacts to the result of the request made with code 1 by StoragePermissionRequester.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


	}

	@Override
	protected void onResume() {

		super.onResume();
		// Reapplied on each resume, so a value stored in CommonPrefs since onCreate updates the
		// resources.
		loadLanguage();
		// Resume the AdView.
		adView.resume();
	}

	@Override
	public void onStart() {
		super.onStart();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Check if we have write permission
			int readPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if (readPermission != PackageManager.PERMISSION_GRANTED) {

				Toast.makeText(getApplicationContext(), getString(R.string.slide_share_per_alma), Toast.LENGTH_LONG).show();
				Toast.makeText(getApplicationContext(), getString(R.string.slide_share_per_dalepermi), Toast.LENGTH_LONG).show();

				Handler handler = new Handler();
				// The request runs 4000 ms later on the UI thread. Because this is onStart, it is
				// posted again on each start while the permission is missing.
				handler.postDelayed(new StoragePermissionRequester(this), 4000);//4 segundos
			}}

		// Activa Google Analytics Activity.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// desactiva Google Analytics Activity.
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}


	/**
	 * An empty code is ignored and leaves the current locale. Otherwise the code is saved, made
	 * the JVM default and pushed into the base context's resources. Views that are already
	 * inflated keep their text.
	 */
	public void applyLanguage(String lan){
		if (!lan.equalsIgnoreCase("")) {
			Locale locale = new Locale(lan);
			saveLanguage(lan);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(
					config,
					getBaseContext().getResources().getDisplayMetrics());
		}
	}

	//Load values
	public void loadLanguage(){
		// A missing key yields "", which applyLanguage ignores. A stored code is written back
		// unchanged through saveLanguage.
		SharedPreferences pref = this.getSharedPreferences("CommonPrefs",Context.MODE_PRIVATE);
		String language = pref.getString("Language", "");
		applyLanguage(language);
	}

	//save the values
	public void saveLanguage(String language){
		SharedPreferences.Editor editor = this.getSharedPreferences("CommonPrefs",Context.MODE_PRIVATE).edit();
		editor.putString("Language", language);
		// commit writes synchronously and blocks until the value is stored.
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Back first closes an open drawer. Only when the drawer is closed does it leave the
		// activity.
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			super.onBackPressed();
		}
	}

}
