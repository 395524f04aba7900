/*
 * Background task that downloads one image URL, decodes it to a bitmap and writes it as a JPEG
 * under a fixed folder in external storage. onPreExecute shows a blocking progress dialog on the
 * UI thread, doInBackground runs downloadAndSave on a worker thread, and onPostExecute passes the
 * saved path, or null, to onSaveComplete. That method may start an interstitial ad, toasts the
 * outcome and dismisses the dialog. The bitmap field is shared between the worker and the UI step
 * to tell a download failure from a write failure.
 */
package fondos.para.whatsapp.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fondos.para.whatsapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class SaveImageTask extends AsyncTask<String, Void, String> {
    final ActivitySlideImage activity;
    /**
     * Set by downloadAndSave and later used to derive the file name.
     */
    URL imageUrl;
    /**
     * Stays null when the download or decode fails; onSaveComplete reads it to choose the error
     * message.
     */
    Bitmap bitmap = null;
    File savedFile;
    private ProgressDialog progressDialog;
    private Context context;

    public SaveImageTask(ActivitySlideImage activity,
                         Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... urls) {
        return downloadAndSave(urls);
    }

    @Override
    protected void onPostExecute(String result) {
        onSaveComplete(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(activity
                .getString(R.string.task_save_men));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Only urls[0] is used; a malformed URL throws MalformedURLException, a kind of IOException,
     * so it is caught and the bitmap stays null.
     */
    protected String downloadAndSave(String... urls) {

        try {
            imageUrl = new URL(urls[0]);
            HttpURLConnection connection = (HttpURLConnection) imageUrl
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A failed download or decode leaves no bitmap, and nothing is written.
        if (bitmap == null) {
            return null;
        }
        // Any exception while writing is only printed.
        try {
            String url = imageUrl.getPath();
            // The file name is the last path segment: for a path /upload/abc.jpg, lastIndexOf('/')
            // is 7, giving "abc.jpg".
            String imageFileName = url.substring(url.lastIndexOf('/') + 1);

            File sd = Environment.getExternalStorageDirectory();
            File dest = new File(sd.getAbsolutePath()
                    + "/FONDOSWHATSAPP/");

            // Creates the folder and any missing parents; if it already exists, nothing changes.
            dest.mkdirs();
            // Saving the same URL again gives the same name, so the earlier file is overwritten.
            imageFileName = "App_fondos_wasap_" + imageFileName;
            savedFile = new File(dest, imageFileName);

            FileOutputStream out = new FileOutputStream(savedFile);
            // Quality 99 of 100 keeps the JPEG almost lossless.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
            out.flush();
            out.close();

            // From Android 4.4 (KitKat) the media scanner is asked to index just this file; on
            // older releases a media-mounted broadcast for the whole storage root triggers a
            // rescan.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                Log.e("Escandeo de SD", "Es Mayor a 4.4");
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(savedFile));
                activity.sendBroadcast(intent);
            } else {
                Log.e("Escandeo de SD", "Es Inferiror a 4.4");
                activity.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                        + Environment.getExternalStorageDirectory())));
            }
            return savedFile.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // null tells onSaveComplete that nothing was saved.
        return null;
    }

    /**
     * Runs on the UI thread after the task finishes; a non-null savedPath means the file was
     * written.
     */
    protected void onSaveComplete(String savedPath) {

        // nextInt(10) yields 0 to 9, so an interstitial is requested on about one save in ten.
        activity.saveAdCounter = new Random().nextInt(10);

        Log.e("varios_guarda es", String.valueOf(activity.saveAdCounter));
        if (activity.saveAdCounter == 1) {
            // A new ad object replaces the activity's shared interstitialAd each time this branch
            // runs; SaveAdListener shows it once it loads.
            activity.interstitialAd = new InterstitialAd(
                    activity.getApplicationContext());
            activity.interstitialAd.setAdUnitId(
                    activity.getString(R.string.admob_interstitial_id));
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
            activity.interstitialAd.setAdListener(new SaveAdListener(this));
            activity.saveAdCounter = new Random().nextInt(10);
        }
        // Saved path present gives the saved message; otherwise a null bitmap gives the network
        // error, and a decoded but unwritten bitmap gives the storage message.
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(savedPath != null ? R.string.task_save_men_guardado
                        : bitmap == null ? R.string.network_error : R.string.toa_revisa_disco_lleno), Toast.LENGTH_SHORT)
                .show();
        progressDialog.dismiss();
    }
}
