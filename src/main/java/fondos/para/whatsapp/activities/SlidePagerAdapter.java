/*
 * Pager adapter that builds one page per entry in the activity's imageUrls. Each page inflates a
 * layout with an image and a spinner and asks Universal Image Loader to show the image, with an
 * ImageLoadListener that drives the spinner. Creating a page can also load an interstitial ad,
 * which PagerAdListener shows once it loads. Pages are added to and removed from the pager
 * container directly, and each page is identified by its own view.
 */
package fondos.para.whatsapp.activities;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import fondos.para.whatsapp.R;

import java.util.Random;

class SlidePagerAdapter extends PagerAdapter {
    final ActivitySlideImage activity;
    private LayoutInflater inflater;

    public SlidePagerAdapter(ActivitySlideImage activity) {
        this.activity = activity;
        // The inflater is taken once from the activity and reused for every page.
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // The page count follows the activity's array, so imageUrls must be set before the pager
        // asks for its count.
        return activity.imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View imageLayout = inflater.inflate(R.layout.viewpager_item,
                container, false);
        assert imageLayout != null;
        final ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);
        final ProgressBar progressBar = (ProgressBar) imageLayout
                .findViewById(R.id.loading);

        // The loader's global singleton is initialized with default settings on every page
        // creation, before displayImage is called.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));

        // nextInt(25) yields 0 to 24, so an ad is loaded for about one page in 25.
        activity.pagerAdCounter = new Random().nextInt(25);

        Log.e("varios_conta es", String.valueOf(activity.pagerAdCounter));
        if (activity.pagerAdCounter == 1) {
            // The new ad replaces the activity's shared interstitialAd field, which the other ad
            // callbacks also read.
            activity.interstitialAd = new InterstitialAd(
                    activity.getApplicationContext());
            activity.interstitialAd.setAdUnitId(
                    activity.getString(R.string.admob_interstitial_id));
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
            activity.interstitialAd.setAdListener(new PagerAdListener(this));

            activity.pagerAdCounter = new Random().nextInt(10);
        }
        // The stored image name is appended to a fixed base address to form the full URL.
        ImageLoader
                .getInstance()
                .displayImage("http://www.images.example/upload/"
                                + activity.imageUrls[position],
                        imageView, activity.displayOptions,
                        new ImageLoadListener(this, progressBar));
        // Index 0 puts the page first among the container's children; the pager lays pages out by
        // position, not by child order.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view returned by instantiateItem is itself the page key, so identity equality
        // matches the two.
        return view.equals(object);
    }

}
