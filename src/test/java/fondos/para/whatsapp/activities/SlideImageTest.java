/*
 * Exercises ActivitySlideImage, the pager over a list of image names, and the wallpaper screen it
 * leads to. open builds the activity from an intent carrying the start position, the names, the
 * parallel category names and a LUCAS mode string, then drains the main looper. Tests drive menu
 * items through tap and check icons, toasts, dialogs, started intents and files written under
 * external storage. Only openWithStorage grants write access, so one test can show the path
 * without it. NATIVE graphics make bitmaps really decode, so decode returns null for bytes that
 * are not an image.
 */
package fondos.para.whatsapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.Served;
import fondos.para.whatsapp.utilities.FavoriteDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideImageTest {

    /**
     * NAMES and CATS are parallel: CATS[i] is the category of NAMES[i]. open always sends all
     * three categories, even when a test passes a shorter names array.
     */
    private static final String[] NAMES = {"naturaleza1.jpg", "naturaleza2.jpg", "ciudades1.jpg"};
    private static final String[] CATS = {"Naturaleza", "Naturaleza", "Ciudades"};

    private Application app;

    @Before
    public void setUp() throws Exception {
        Served.start();
        app = RuntimeEnvironment.getApplication();
    }

    private ActivitySlideImage open(int position, String lucas) {
        return open(NAMES, position, lucas);
    }

    /**
     * position picks the first page. lucas is passed through unchanged as the LUCAS extra, for
     * example "menuwasap" in the back-press test.
     */
    private ActivitySlideImage open(String[] names, int position, String lucas) {
        Intent intent = new Intent(app, ActivitySlideImage.class).putExtra("POSITION_ID", position)
                .putExtra("IMAGE_ARRAY", names).putExtra("IMAGE_CATNAME", CATS).putExtra("LUCAS", lucas);
        ActivitySlideImage a = Robolectric.buildActivity(ActivitySlideImage.class, intent).setup().visible().get();
        // Drains work posted during setup before a test reads the menu, the pager or
        // currentImageUrl.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private ActivitySlideImage openWithStorage(int position) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(position, null);
    }

    private static void tap(ActivitySlideImage a, int id) {
        // Calls the selection handler directly with the item from the activity's own menu, which
        // is the same path a toolbar tap takes.
        a.onOptionsItemSelected(a.menu.findItem(id));
    }

    private static int icon(MenuItem item) {
        // getCreatedFromResId reports which drawable resource the icon was loaded from, so icon
        // states are compared against R.drawable ids.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    private static Bitmap decode(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // decodeByteArray returns null when the bytes are not a decodable image, so callers assert
        // the result is not null to check file content, not just existence.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static AlertDialog waitForAlert() {
        // Some dialogs appear only after background work, so this waits until the latest dialog is
        // an AlertDialog and is showing before returning it.
        Served.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The button's listener may post further work. Idling runs it before the test checks
        // finishing or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheTappedImageAndFollowsPages() {
        ActivitySlideImage a = open(1, null);
        assertEquals(1, a.viewPager.getCurrentItem());
        // currentImageUrl follows the page, so position 1 gives the second name and page 2 gives
        // the third.
        assertEquals("naturaleza2.jpg", a.currentImageUrl);

        a.viewPager.setCurrentItem(2);
        assertEquals("ciudades1.jpg", a.currentImageUrl);
        // Passes once every page the pager holds as a child has a drawable in its image view.
        Served.waitFor(() -> {
            for (int i = 0; i < a.viewPager.getChildCount(); i++) {
                if (((ImageView) a.viewPager.getChildAt(i).findViewById(R.id.image)).getDrawable() == null) return false;
            }
            // Requiring at least one child stops an empty pager from passing the loop above
            // without checking anything.
            return a.viewPager.getChildCount() > 0;
        });
    }

    @Test
    public void starAddsAndRemovesTheFavourite() {
        ActivitySlideImage a = open(2, null);
        FavoriteDatabase favorites = new FavoriteDatabase(app);
        // Item 0 is the star. It starts as an outline because ciudades1.jpg is not yet a
        // favourite.
        MenuItem star = a.menu.getItem(0);
        assertEquals(R.drawable.ic_star_outline, icon(star));

        // The first tap stores the current image with its category from CATS[2] and fills the
        // star. The second tap deletes the row and restores the outline.
        tap(a, R.id.slide_favorite);
        assertEquals("Ciudades", favorites.getFavoriteRow("ciudades1.jpg").get(0).getCategoryName());
        assertEquals(R.drawable.ic_star_white, icon(star));

        tap(a, R.id.slide_favorite);
        assertTrue(favorites.getFavoriteRow("ciudades1.jpg").isEmpty());
        assertEquals(R.drawable.ic_star_outline, icon(star));
    }

    @Test
    public void slideshowAdvancesStopsOnDemandAndAfterTheLastImage() {
        ActivitySlideImage a = open(0, null);
        // Play turns item 2 into a stop icon and advances one page every three seconds, so from
        // page 0 it reaches page 1. Stopping keeps page 1 through six idle seconds. Playing again
        // reaches page 2, the last page, with no toast yet. On the next tick the slideshow stops
        // by itself: it shows the stopped toast and restores the play icon.
        tap(a, R.id.slide_play);
        assertEquals(R.drawable.ic_stop, icon(a.menu.getItem(2)));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, a.viewPager.getCurrentItem());

        tap(a, R.id.slide_play);
        assertEquals(R.drawable.ic_play, icon(a.menu.getItem(2)));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, a.viewPager.getCurrentItem());

        tap(a, R.id.slide_play);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, a.viewPager.getCurrentItem());
        assertNull(ShadowToast.getLatestToast());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(a.getString(R.string.slide_share_play_carru_parado), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_play, icon(a.menu.getItem(2)));
        // The star shows the state of the image now displayed, and ciudades1.jpg is not a
        // favourite in this test.
        assertEquals(R.drawable.ic_star_outline, icon(a.menu.getItem(0)));
        // The runnable is no longer queued, so the slideshow will not tick again after stopping
        // itself.
        assertFalse(a.handler.hasCallbacks(a.autoPlayRunnable));
    }

    @Test
    public void saveWritesTheImageAndSaysSo() throws IOException {
        ActivitySlideImage a = openWithStorage(2);
        tap(a, R.id.slide_save);
        // Saving finishes in the background, so the test waits for the saved toast before reading
        // the file.
        Served.waitFor(() -> ShadowToast.showedToast(a.getString(R.string.task_save_men_guardado)));
        // The saved copy sits in FONDOSWHATSAPP under external storage, named with a fixed prefix
        // before the image name.
        File saved = new File(Environment.getExternalStorageDirectory(), "FONDOSWHATSAPP/App_fondos_wasap_ciudades1.jpg");
        assertNotNull(decode(saved));
    }

    @Test
    public void shareOffersTheSavedJpeg() throws IOException {
        ActivitySlideImage a = openWithStorage(0);
        tap(a, R.id.slide_share);
        // Sharing downloads first, so the test waits until a start is queued. It then expects a
        // chooser wrapping a SEND of image/jpeg whose stream is a local file that decodes.
        Served.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(decode(new File(stream.getPath())));
    }

    @Test
    public void saveAndShareOfAnImageTheServerLacksSayTheyFailed() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // gone.jpg is not served, so save and share each end in the network_error toast.
        ActivitySlideImage a = open(new String[] {"gone.jpg"}, 0, null);
        tap(a, R.id.slide_save);
        Served.waitFor(() -> ShadowToast.showedToast(a.getString(R.string.network_error)));
        assertFalse(ShadowToast.showedToast(a.getString(R.string.task_save_men_guardado)));

        // Clearing the toasts makes the second wait match the share's own toast rather than the
        // one left over from save.
        ShadowToast.reset();
        tap(a, R.id.slide_share);
        Served.waitFor(() -> ShadowToast.showedToast(a.getString(R.string.network_error)));
        assertNull(shadowOf(a).getNextStartedActivity());
        // A failed share starts no chooser and leaves no file named after the image in
        // FONDOSWHATSAPP.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "FONDOSWHATSAPP/gone.jpg").exists());
    }

    @Test
    public void chatWallpaperYesShowsTheStepsThenClosesAndNoClosesAtOnce() {
        ActivitySlideImage a = openWithStorage(0);
        tap(a, R.id.slide_set_chat);
        // Yes shows the instruction toasts, from task_fond_dia_manu_1 through task_fond_dia_manu_6
        // (the first and last are checked), and finishes exactly 5000 ms later. Not finished at
        // 4900 ms, finished after 100 more.
        click(waitForAlert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.task_fond_dia_manu_1)));
        assertTrue(ShadowToast.showedToast(a.getString(R.string.task_fond_dia_manu_6)));
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());

        ActivitySlideImage b = openWithStorage(1);
        tap(b, R.id.slide_set_chat);
        // No finishes the activity at once without any delay.
        click(waitForAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.isFinishing());
    }

    // Robolectric 4.18.1's ShadowWallpaperManager names API 36's WallpaperDescription and can't load on SDK 35.
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Holds the bitmap given to setBitmap so the test can check that one was set.
         */
        static Bitmap set;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            set = bitmap;
        }
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void deviceWallpaperSetsTheCroppedImage() {
        ActivitySlideImage a = open(1, null);
        tap(a, R.id.slide_set_device);
        // The set-device entry starts ActivitySetAsWallpaper with the full URL of the image on the
        // current page.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivitySetAsWallpaper.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.images.example/upload/naturaleza2.jpg", next.getStringExtra("IMAGE_URL"));

        ActivitySetAsWallpaper w = Robolectric.buildActivity(ActivitySetAsWallpaper.class, next).setup().visible().get();
        // The button is clicked only once the crop view's first child shows the loaded image.
        Served.waitFor(() -> ((ImageView) w.cropImageView.getChildAt(0)).getDrawable() != null);
        w.findViewById(R.id.set_wallpaper).performClick();
        // Setting the wallpaper finishes the activity after work the test cannot step through, so
        // it waits for finishing, then checks the bitmap and the success toast.
        Served.waitFor(w::isFinishing);
        assertNotNull(WallpaperShadow.set);
        assertEquals(w.getString(R.string.wall_all_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutStorageExplainsAndAsksAfterTwoSeconds() {
        ActivitySlideImage a = open(0, null);
        tap(a, R.id.slide_save);
        // Without storage access, save shows the explanation toast at once and requests
        // READ_EXTERNAL_STORAGE exactly 2000 ms later. There is no request at 1900 ms and one
        // after 100 more.
        assertEquals(a.getString(R.string.slide_share_per_alma), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(a).getLastRequestedPermission());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void pickerBackAsksToReturnToTheCategoryOrLeave() {
        // With LUCAS set to "menuwasap", back asks instead of finishing. Yes starts
        // ActivityWallpaperByCategory and finishes, while no finishes without starting anything.
        ActivitySlideImage a = open(0, "menuwasap");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        click(waitForAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(ActivityWallpaperByCategory.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        ActivitySlideImage b = open(0, "menuwasap");
        b.onBackPressed();
        click(waitForAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
