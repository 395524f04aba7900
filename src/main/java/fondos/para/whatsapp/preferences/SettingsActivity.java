package fondos.para.whatsapp.preferences;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import fondos.para.whatsapp.R;

/**
 * The settings, on the default shared preferences; its one entry opens the language screen.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
