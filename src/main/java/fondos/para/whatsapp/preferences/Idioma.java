package fondos.para.whatsapp.preferences;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.activities.MainActivity;

/**
 * The language screen: lists the languages the app has strings for. A choice is stored under
 * "Language" in "CommonPrefs", where the splash and MainActivity read it, and MainActivity is
 * opened anew so that its screens show it.
 */
public class Idioma extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.idiomas)));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		String language = getResources().getStringArray(R.array.idiomas_codigos)[position];
		getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit().putString("Language", language).commit();
		startActivity(new Intent(this, MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		finish();
	}
}
