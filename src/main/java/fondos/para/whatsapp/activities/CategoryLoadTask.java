/*
 * Downloads a JSON document off the main thread and turns it into the category wallpaper lists
 * held by ActivityWallpaperByCategory. onPreExecute shows a non-cancelable progress dialog,
 * doInBackground fetches the first URL argument through NetworkUtil.fetchUrl, and onPostExecute
 * hands the text to populateCategories. That method reads the array under "imagenesparamessenger"
 * into the activity's lists, copies each entry's image name, category name and id into three
 * parallel lists and arrays, and then calls loadAdapter.
 */
package fondos.para.whatsapp.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.model.ImageCredit;
import fondos.para.whatsapp.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryLoadTask extends AsyncTask<String, Void, String> {

	final ActivityWallpaperByCategory activity;
	ProgressDialog progressDialog;

	CategoryLoadTask(ActivityWallpaperByCategory activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the worker thread. Only param[0] is read, so execute must be given at least one URL.
	 */
	protected String fetchJson(String... param) {
		return NetworkUtil.fetchUrl(param[0]);
	}

	protected void populateCategories(String result) {
		super.onPostExecute(result);
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		// A null or empty body counts as a network failure: the activity is closed and nothing is
		// parsed.
		if(result==null || result.length()==0){
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}
		try {


			JSONObject object = new JSONObject(result);
			JSONArray sitelist = object.getJSONArray("imagenesparamessenger");
			for (int i = 0; i < sitelist.length(); i++) {
				JSONObject json = sitelist.getJSONObject(i);
				ImageCredit wallpaper = new ImageCredit();

				// Each entry is stored twice: through the constructor in wallpaperDatabase, and
				// through the setters in wallpapers.
				activity.wallpaperDatabase.add(new ImageCredit(
						json.getString("cat_name"),
						json.getString("images"),
						json.getString("cid")
				));

				Log.e("og", "" + json.getString("cat_name"));
				Log.e("og", "" + json.getString("images"));
				Log.e("og", "" + json.getString("cid"));

				wallpaper.setCategoryName(json.getString("cat_name"));
				wallpaper.setImageName(json.getString("images"));
				wallpaper.setCategoryId(json.getString("cid"));

				activity.wallpapers.add(wallpaper);

			}

		} catch (JSONException e) {
			// A parse error stops the loop, but entries added before it are kept, and the code
			// below still runs and loads the adapter.
			e.printStackTrace();
		}

		// This walks the whole wallpapers list, which is not cleared here. The arrays are rebuilt
		// after every add.
		for (int i =0;i<activity.wallpapers.size();i++){
			ImageCredit credit = activity.wallpapers.get(i);

			activity.imageNames.add(credit.getImageName());
			// toArray fills the old array if it is large enough and otherwise allocates one of the
			// list's size. Index i of all three arrays describes the same entry.
			activity.imageNamesArray = activity.imageNames.toArray(activity.imageNamesArray);
			activity.categoryNames.add(credit.getCategoryName());
			activity.categoryNamesArray = activity.categoryNames.toArray(activity.categoryNamesArray);
			activity.categoryIds.add(credit.getCategoryId());
			activity.categoryIdsArray = activity.categoryIds.toArray(activity.categoryIdsArray);
		}
		activity.loadAdapter();
	}



	@Override
	protected String doInBackground(String... params) {
		return fetchJson(params);
	}

	@Override
	protected void onPostExecute(String result) {
		populateCategories(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog=new ProgressDialog(activity);
		progressDialog.setMessage(activity.getResources().getString(R.string.loading));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
