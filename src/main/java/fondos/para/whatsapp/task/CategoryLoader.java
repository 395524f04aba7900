/*
 * Downloads the category listing off the main thread and merges it into CategoryFragment.
 * onPreExecute shows a non-cancelable progress dialog. doInBackground fetches params[0] through
 * NetworkUtil.fetchUrl. onPostExecute hands the body to parseCategories, which dismisses the
 * dialog, parses the JSON, and adds each entry both to the category database and to
 * owner.categories before rebuilding the adapter. A null or empty body shows a network-error toast
 * instead.
 */
package fondos.para.whatsapp.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.util.NetworkUtil;
import fondos.para.whatsapp.model.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryLoader extends AsyncTask<String, Void, String> {
    final CategoryFragment owner;
    ProgressDialog progressDialog;

    CategoryLoader(CategoryFragment parent) {
        owner = parent;
    }

    protected String fetchCategories(String... params) {
        return NetworkUtil.fetchUrl((params[0]));
    }

    /**
     * Runs on the main thread through onPostExecute. It expects an object whose
     * "imagenesparamessenger" array holds objects with string fields cid, category_name and
     * category_image.
     */
    protected void parseCategories(String jsonData) {
        super.onPostExecute(jsonData);

        // The dialog is dismissed before parsing, so it closes on success, on a parse error and on
        // an empty response alike.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (jsonData != null && jsonData.length() != 0) {
            try {

                JSONObject jObject = new JSONObject(jsonData);
                JSONArray jsonArray = jObject.getJSONArray("imagenesparamessenger");
                WallpaperItem category;
                JSONObject obj;
                for (int i = 0; i < jsonArray.length(); i++) {
                    obj = jsonArray.getJSONObject(i);
                    category = new WallpaperItem();
                    // Each entry goes to the database before the in-memory list. If an element
                    // lacks one of the three fields, a JSONException here stops the loop; entries
                    // added before it stay in both places.
                    owner.categoryDatabase.addCategory(new WallpaperItem(obj.getString("cid"), obj.getString("category_name"), obj.getString("category_image")));
                    category.setCategoryName(obj.getString("category_name"));
                    category.setCategoryId(obj.getString("cid"));
                    category.setImageName(obj.getString("category_image"));

                    owner.categories.add(category);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs even after a JSONException, so the entries parsed before the failing one
            // are still shown.
            owner.updateAdapter();
        } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchCategories(params);
    }

    @Override
    protected void onPostExecute(String result) {
        parseCategories(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(owner.getActivity());
        progressDialog.setMessage(owner.getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
