/*
 * Image-loading callback for one pager page: it shows that page's spinner while an image loads and
 * hides it when loading ends. On failure it also picks a localized message from the failure type
 * and toasts it, using the adapter's activity as the context.
 */
package fondos.para.whatsapp.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import fondos.para.whatsapp.R;

class ImageLoadListener extends SimpleImageLoadingListener {
    /**
     * The adapter is kept only to reach its activity for strings and the toast context.
     */
    final SlidePagerAdapter pagerAdapter;
    private final ProgressBar progressBar;

    ImageLoadListener(SlidePagerAdapter pagerAdapter, ProgressBar progressBar) {
        this.pagerAdapter = pagerAdapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                  FailReason failReason) {
        String message = null;
        // Each listed failure type maps to its own string resource; the message is looked up on
        // the loader's callback.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = pagerAdapter.activity.getString(R.string.inter_io_err);
                break;
            case DECODING_ERROR:
                message = pagerAdapter.activity.getString(R.string.inter_net_den);
                break;
            case NETWORK_DENIED:
                message = pagerAdapter.activity.getString(R.string.inter_net_network);
                break;
            case OUT_OF_MEMORY:
                message = pagerAdapter.activity.getString(R.string.inter_out_memory);
                break;
            case UNKNOWN:
                message = pagerAdapter.activity.getString(R.string.inter_descono);
                break;
        }
        Toast.makeText(pagerAdapter.activity, message, Toast.LENGTH_SHORT)
                .show();

        // The spinner is hidden on both failure and success, so a page never keeps spinning after
        // loading ends.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                  Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

}
