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

/**
 * Asynchronous task for sharing
 */
public class ShareImageTask extends AsyncTask<String, Void, String> {

	/**
	 * After the task, a null bitmap tells shareImage that the download, not the save, failed.
	 */
	Bitmap bitmap = null;
	File savedFile;
	URL imageUrl;
	final ActivitySlideImage activity;

	private ProgressDialog progressDialog;
	private Context context;



	public ShareImageTask(ActivitySlideImage activity, Context context) {
		this.activity = activity;
		this.context = context;

	}

	/**
	 * Both steps print and swallow their errors. The saved file's path is returned, or null when
	 * the download or the write failed.
	 */
	protected String downloadImage(String... param) {
		try {


			// Download the image from original url
			imageUrl = new URL(param[0]);
			HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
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
		try {
			// Save image to sdcard

			String url = imageUrl.getPath();
			// The file name is the last path segment; for example, /uploads/cat/beach.jpg gives
			// beach.jpg. Saving a later download with the same name overwrites the file.
			String imageFileName = url.substring(url.lastIndexOf('/') + 1);

			File rootSdDirectory = Environment.getExternalStorageDirectory();
			File myDir = new File(rootSdDirectory.getAbsolutePath()+"/FONDOSWHATSAPP/");
			myDir.mkdirs();

			savedFile = new File(myDir, imageFileName);
			FileOutputStream fos = new FileOutputStream(savedFile);

			// Quality 99 of 100, and the image is re-encoded as JPEG whatever its source format.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 99, fos);

			fos.flush();
			fos.close();
			return savedFile.getAbsolutePath();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void shareImage(String param) {
		if (param == null) {
			progressDialog.dismiss();
			// A null bitmap shows the network error; a bitmap that could not be saved shows the
			// storage message.
			Toast.makeText(activity.getApplicationContext(), activity.getString(bitmap == null ? R.string.network_error : R.string.toa_revisa_disco_lleno), Toast.LENGTH_SHORT).show();
			return;
		}

		// nextInt(10) returns 0 to 9, so the interstitial branch runs about one time in ten.
		activity.randomNumber = new Random().nextInt(10);
		Log.e("varios_compa es", String.valueOf(activity.randomNumber));
		if (activity.randomNumber == 1) {

			activity.interstitialAd = new InterstitialAd(activity.getApplicationContext());
			activity.interstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
			activity.interstitialAd.loadAd(new AdRequest.Builder().build());
			activity.interstitialAd.setAdListener(new InterstitialAdListener(this));

			activity.randomNumber = new Random().nextInt(10);

		}

		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("image/jpeg");
		i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + savedFile.getAbsolutePath()));

		// nextInt(3) returns 0 to 2, so the text extra is added about one time in three, with a
		// different string below API 23.
		int numero = new Random().nextInt(3);
		Log.e("varios_link es", String.valueOf(numero));
		if (numero == 1) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				i.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.task_share_texto_wasap));
			} else {
				i.putExtra(Intent.EXTRA_TEXT, "");
				// This replaces the empty value stored under the same key just above.
				i.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.task_share_texto_wasap_4));

			}

		}
		// A non-null param means the save succeeded, so savedFile is set here. The dialog is
		// dismissed after the chooser starts.
		activity.startActivity(Intent.createChooser(i, activity.getString(R.string.task_share_titulo_compartir)));
		progressDialog.dismiss();


	}

	@Override
	protected String doInBackground(String... params) {
		return downloadImage(params);
	}

	@Override
	protected void onPostExecute(String result) {
		shareImage(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(activity.getString(R.string.task_share_men));
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();

	}
}
