/*
 * Page-change callback for the slide activity's pager: on each selected page it records that
 * page's image URL as the current one and updates the star icon on menu item 0 from the favorites
 * database. The other two callbacks are left empty.
 */
package fondos.para.whatsapp.activities;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.utilities.FavoriteItem;

import java.util.List;

class PageSelectionListener implements ViewPager.OnPageChangeListener {
    final ActivitySlideImage activity;

    PageSelectionListener(ActivitySlideImage activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index is read from the pager, not from the position argument, and it must lie within
        // imageUrls.
        int pos = activity.viewPager.getCurrentItem();
        activity.currentImageUrl = activity.imageUrls[pos];

        List<FavoriteItem> favorites = activity.favoriteDatabase.getFavoriteRow(activity.currentImageUrl);
        // No favorite row for this URL means the image isn't a favorite, so the outline star is
        // shown.
        if (favorites.size() == 0) {
            activity.menu.getItem(0).setIcon(
                    ContextCompat.getDrawable(activity.getApplicationContext(),
                            R.drawable.ic_star_outline));
        } else {
            // Only the first row is checked; if its name differs from the current URL, the icon is
            // left as it was.
            if (favorites.get(0).getImageName().equals(activity.currentImageUrl))
                activity.menu.getItem(0).setIcon(
                        ContextCompat.getDrawable(activity.getApplicationContext(),
                                R.drawable.ic_star_white));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
