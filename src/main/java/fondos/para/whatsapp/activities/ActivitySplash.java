/*
 * Shows the splash layout after restoring the user's saved language from the "CommonPrefs"
 * preferences, then starts a SplashCountDownTimer that runs for 5000 ms in 1000 ms ticks.
 * loadSavedLanguage reads the stored language code and passes it to applyLanguage. applyLanguage
 * sets the default Locale and the resources' configuration, then writes the same code back through
 * saveLanguage.
 */
package fondos.para.whatsapp.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fondos.para.whatsapp.R;

import java.util.Locale;

public class ActivitySplash extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated with the restored locale's
        // resources.
        loadSavedLanguage();
        setContentView(R.layout.splash);

        long millisInFuture = 5000; //5 seconds
        long countDownInterval = 1000; //1 second

        new SplashCountDownTimer(ActivitySplash.this, millisInFuture, countDownInterval).start();
    }

    public void loadSavedLanguage(){
        SharedPreferences pref = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = pref.getString("Language", "");
        applyLanguage(language);
    }

    public void applyLanguage(String language) {
        // The empty default, returned when no language was ever saved, leaves the system locale
        // unchanged.
        if (!language.equalsIgnoreCase("")) {
            Locale locale = new Locale(language);
            saveLanguage(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    public void saveLanguage(String language) {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", language);
        editor.commit();
    }
}
