package fondos.para.whatsapp.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.model.CategoryItem;
import fondos.para.whatsapp.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the trending wallpapers for RecentFragment: fetches off the main thread, then stores each
 * entry and fills the fragment's lists on the main thread.
 */
class CategoryLoadTask extends AsyncTask<String, Void, String> {
    final RecentFragment owner;
    ProgressDialog progressDialog;

    CategoryLoadTask(RecentFragment parent) {
        owner = parent;
    }

    @Override
    protected String doInBackground(String... params) {
        return NetworkUtil.fetchUrl(params[0]);
    }

    /**
     * A null or empty response shows the network error. Otherwise each entry of
     * "imagenesparamessenger" (images, cat_name) is stored and added to wallpapers, fileNames and
     * categoryNames in step, as the fragment's offline branch fills them.
     */
    @Override
    protected void onPostExecute(String jsonData) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (jsonData == null || jsonData.length() == 0) {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONArray jsonArray = new JSONObject(jsonData).getJSONArray("imagenesparamessenger");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                CategoryItem wallpaper = new CategoryItem(obj.getString("images"), obj.getString("cat_name"));
                owner.repository.add(wallpaper);
                owner.wallpapers.add(wallpaper);
                owner.fileNameList.add(wallpaper.getImageName());
                owner.fileNames = owner.fileNameList.toArray(owner.fileNames);
                owner.categoryNameList.add(wallpaper.getCategoryName());
                owner.categoryNames = owner.categoryNameList.toArray(owner.categoryNames);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.updateAdapter();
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
