/*
 * Handles taps in MainActivity's navigation drawer. Every tap first checks the item and closes the
 * drawer, and then the item's id picks one action. Recent, category and favorite replace the
 * fragment in frame_container. More apps opens a URL from resources. Rate shows a toast and posts
 * a delayed runnable. Settings and language start their own activities.
 */
package fondos.para.whatsapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.Toast;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.preferences.Idioma;
import fondos.para.whatsapp.preferences.SettingsActivity;
import fondos.para.whatsapp.task.CategoryFragment;
import fondos.para.whatsapp.task.FavoriteFragment;
import fondos.para.whatsapp.task.RecentFragment;

/**
 * Custom Navigation Drawer Item Click Listener for MainActivity
 */
class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

	final MainActivity activity;

	DrawerItemSelectedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		item.setChecked(true);
		activity.drawerLayout.closeDrawers();

		if(item.getItemId()==R.id.drawer_recent)
			activity.fragmentManager.beginTransaction().replace(R.id.frame_container,new RecentFragment()).commit();
		if(item.getItemId()==R.id.drawer_category)
			activity.fragmentManager.beginTransaction().replace(R.id.frame_container,new CategoryFragment()).commit();
		if(item.getItemId()==R.id.drawer_favorite)
			activity.fragmentManager.beginTransaction().replace(R.id.frame_container,new FavoriteFragment()).commit();

		if(item.getItemId()==R.id.drawer_more)
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.play_more_apps))));

		if (item.getItemId()==R.id.drawer_rate) {



			final String app_package_name = activity.getPackageName();

			try {

				// API 23 and later get one message string, and older devices get another.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.mensa_calificacion_5_estrellas), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.mensa_calificacion_5_estrellas_4), Toast.LENGTH_LONG).show();
				}

				// The Handler binds to the calling thread's Looper, here the UI thread, so
				// RateAppRunnable runs there 2000 ms later with this listener and the package
				// name.
				Handler handler = new Handler();
				handler.postDelayed(new RateAppRunnable(this, app_package_name),2000);

			}

			catch (ActivityNotFoundException exception) {

				// On ActivityNotFoundException the same toast is shown, and
				// RateAppFallbackRunnable is posted with the same 2000 ms delay.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.mensa_calificacion_5_estrellas), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.mensa_calificacion_5_estrellas_4), Toast.LENGTH_LONG).show();
				}

				Handler handler = new Handler();
				handler.postDelayed(new RateAppFallbackRunnable(this, app_package_name),2000);
			}
		}
		if(item.getItemId()==R.id.drawer_setting){



			Intent i = new Intent(activity.getBaseContext(),SettingsActivity.class);
			activity.startActivity(i);
		}

		if(item.getItemId()==R.id.drawer_idioma){



			Intent i = new Intent(activity.getBaseContext(),Idioma.class);
			activity.startActivity(i);
		}


		// Returning false means NavigationView does not itself display the item as selected.
		return false;
	}
}
