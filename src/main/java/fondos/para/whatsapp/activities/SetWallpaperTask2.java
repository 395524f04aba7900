/*
 * Background task that downloads one image, writes it as a JPEG under a fixed external-storage
 * folder and then asks the user whether to set it as the wallpaper. onPreExecute shows a blocking
 * progress dialog, doInBackground runs downloadAndSave on a worker thread, and onPostExecute hands
 * the saved path, or null, to showSetWallpaperDialog. That method may load an interstitial ad,
 * dismisses the progress dialog and either toasts the failure or opens a yes/no dialog. The bitmap
 * field, set on the worker thread and read on the UI thread, tells a download failure apart from a
 * write failure.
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
import android.support.v7.app.AlertDialog;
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

public class SetWallpaperTask2 extends AsyncTask<String, Void, String> {
    final ActivitySlideImage activity;
    /**
     * Kept after download so the file name can be taken from its path.
     */
    URL imageUrl;
    /**
     * Null when the download or decode failed; the failure toast reads it to choose its message.
     */
    Bitmap bitmap = null;
    File savedFile;
    private ProgressDialog progressDialog;
    private Context context;

    public SetWallpaperTask2(ActivitySlideImage activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... urls) {
        return downloadAndSave(urls);
    }

    @Override
    protected void onPostExecute(String result) {
        showSetWallpaperDialog(result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(activity
                .getString(R.string.task_save_fondo_wasap));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Only urls[0] is read; a malformed URL raises MalformedURLException, which is an IOException,
     * so it is caught and bitmap remains null.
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
            // The name is the text after the last slash: a path /upload/abc.jpg gives "abc.jpg",
            // stored as App_fondos_wasap_abc.jpg.
            String imageFileName = url.substring(url.lastIndexOf('/') + 1);
            File sd = Environment.getExternalStorageDirectory();
            File dest = new File(sd.getAbsolutePath()
                    + "/FONDOSWHATSAPP/");

            // mkdirs creates missing parent folders and does nothing if the folder exists.
            dest.mkdirs();
            imageFileName = "App_fondos_wasap_" + imageFileName;
            savedFile = new File(dest, imageFileName);
            FileOutputStream out = new FileOutputStream(savedFile);
            // The image is always re-encoded as JPEG at quality 99, whatever its original format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
            out.flush();
            out.close();
            // On Android 4.4 and later only this file is scanned into the media store; earlier
            // releases rescan the whole storage through a media-mounted broadcast.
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
        // null tells showSetWallpaperDialog that nothing was saved.
        return null;
    }

    /**
     * Runs on the UI thread with the path from downloadAndSave; a null path means nothing was
     * saved.
     */
    protected void showSetWallpaperDialog(String savedPath) {

        // nextInt(10) yields 0 to 9, so the value 1 loads an interstitial about once in ten runs.
        activity.saveAdCounter = new Random().nextInt(10);

        Log.e("varios_guarda es", String.valueOf(activity.saveAdCounter));
        if (activity.saveAdCounter == 1) {
            // The new ad replaces the activity's shared interstitialAd; SetWallpaperAdListener
            // shows it once it has loaded.
            activity.interstitialAd = new InterstitialAd(
                    activity.getApplicationContext());
            activity.interstitialAd.setAdUnitId(
                    activity.getString(R.string.admob_interstitial_id));
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
            activity.interstitialAd.setAdListener(new SetWallpaperAdListener(this));
            activity.saveAdCounter = new Random().nextInt(10);
        }
        // The progress dialog is dismissed before either outcome, so it never stays over the
        // result dialog or the toast.
        progressDialog.dismiss();
        if (savedPath == null) {
            // A null bitmap means the download failed and gives the network error; a decoded but
            // unwritten bitmap gives the storage message.
            Toast.makeText(activity.getApplicationContext(), activity.getString(bitmap == null ? R.string.network_error : R.string.toa_revisa_disco_lleno), Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity
                .getString(R.string.task_fond_dia_titulo));
        builder.setMessage(activity
                .getString(R.string.task_fond_dia_mensaje));
        // The positive button starts the wallpaper-instruction flow in
        // WallpaperDialogClickListener, which receives this task to reach the activity.
        builder.setPositiveButton(
                activity.getString(R.string.task_fond_dia_si),
                new WallpaperDialogClickListener(this));
        builder.setNegativeButton(
                activity.getString(R.string.task_fond_dia_no),
                new ExitDialogClickListener(this));
        builder.show();

    }

}
