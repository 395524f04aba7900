/*
 * Tests the trending grid, the category list and the favourites grid inside MainActivity, plus the
 * per-category wallpaper screen. These run against the served backend and the local databases that
 * keep the last loaded data. Before each test, serve grants storage write access and keeps the
 * active network, so online can remove it and put it back. restore undoes changes to the default
 * locale and to the static AppConfig category fields. MainActivity is built either with no action
 * or with PICK, where a tap downloads the image and finishes with a result instead of opening the
 * viewer.
 */
package fondos.para.whatsapp.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import java.io.File;
import java.util.Locale;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.Served;
import fondos.para.whatsapp.activities.ActivitySlideImage;
import fondos.para.whatsapp.activities.ActivityWallpaperByCategory;
import fondos.para.whatsapp.activities.MainActivity;
import fondos.para.whatsapp.model.CategoryItem;
import fondos.para.whatsapp.model.ImageCredit;
import fondos.para.whatsapp.model.WallpaperItem;
import fondos.para.whatsapp.util.AppConfig;
import fondos.para.whatsapp.utilities.FavoriteDatabase;
import fondos.para.whatsapp.utilities.FavoriteItem;
import fondos.para.whatsapp.utilities.WallpaperDatabase;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {

    private static final String PICK = "com.whatsapp.intent.action.DEFAULT_WALLPAPER";
    private static final String[] TRENDING = {"naturaleza1.jpg", "ciudades1.jpg", "animales1.jpg", "animales2.jpg"};
    private static final String[] CITIES = {"ciudades1.jpg", "ciudades2.jpg"};

    /**
     * These initialisers run when the test instance is built, so they capture the locale and
     * AppConfig values before a test changes them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();
    private final String categoryId = AppConfig.categoryId;
    private final String categoryName = AppConfig.categoryName;
    private NetworkInfo network;

    @Before
    public void serve() throws Exception {
        Served.start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The default network is kept so that online(true) restores exactly the same NetworkInfo.
        network = connectivity().getActiveNetworkInfo();
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
        AppConfig.categoryId = categoryId;
        AppConfig.categoryName = categoryName;
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void online(boolean on) {
        // With no active network info, the app sees itself as offline.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? network : null);
    }

    private static MainActivity main(String action) {
        // A null action gives the normal mode, and PICK gives picker mode.
        return Robolectric.buildActivity(MainActivity.class, new Intent(action)).setup().get();
    }

    private static <T extends Fragment> T at(MainActivity main) {
        // The cast is unchecked, so a wrong fragment type fails only where the caller assigns the
        // result.
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static RecentFragment trending(MainActivity main) {
        RecentFragment f = at(main);
        // Waits for four items, the number of TRENDING names the backend serves.
        Served.waitFor(() -> f.gridView.getAdapter() != null && f.gridView.getAdapter().getCount() == 4);
        return f;
    }

    private static <T extends Fragment> T show(MainActivity main, T f) {
        // commit is asynchronous, and idling the main looper applies the replacement before the
        // fragment is returned.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, f).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    private static <T> String[] shown(AbsListView list, Function<T, String> name) {
        Adapter a = list.getAdapter();
        String[] names = new String[a.getCount()];
        for (int i = 0; i < names.length; i++) {
            // Each adapter item is cast to T, and name extracts the string shown for it.
            names[i] = name.apply((T) a.getItem(i));
        }
        return names;
    }

    private static void tap(AbsListView list, int pos) {
        // A fresh item view comes from getView, and pos is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    private static Intent started(Activity a, Class<?> target) {
        // getNextStartedActivity removes the start from the queue, so successive calls see
        // successive starts.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void trendingOfflineShowsWhatTheLastOnlineLoadStored() {
        online(false);
        // With nothing stored yet, the first offline start shows network_first_load and an empty
        // grid. One online load then stores the list, and the next offline start shows the same
        // names and categories from storage.
        RecentFragment empty = at(main(null));
        assertEquals(app.getString(R.string.network_first_load), ShadowToast.getTextOfLatestToast());
        assertEquals(0, empty.gridView.getAdapter().getCount());

        online(true);
        RecentFragment loaded = trending(main(null));
        online(false);
        RecentFragment stored = trending(main(null));
        assertArrayEquals(TRENDING, shown(stored.gridView, (CategoryItem c) -> c.getImageName()));
        assertArrayEquals(loaded.fileNames, stored.fileNames);
        assertArrayEquals(loaded.categoryNames, stored.categoryNames);
    }

    @Test
    public void trendingTapOpensTheSlideViewerAtThatImage() {
        MainActivity main = main(null);
        RecentFragment f = trending(main);
        tap(f.gridView, 2);
        Intent slide = started(main, ActivitySlideImage.class);
        // The tapped index becomes POSITION_ID, and the category array stays parallel to the
        // names.
        assertEquals(2, slide.getIntExtra("POSITION_ID", -1));
        assertArrayEquals(TRENDING, slide.getStringArrayExtra("IMAGE_ARRAY"));
        assertArrayEquals(new String[] {"Naturaleza", "Ciudades", "Animales", "Animales"},
                slide.getStringArrayExtra("IMAGE_CATNAME"));
    }

    @Test
    public void pickerTapDownloadsThenReturnsTheImage() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "FONDOSWHATSAPP");
        MainActivity main = main(PICK);
        RecentFragment f = trending(main);
        // In picker mode, tapping position 1 queues a single download of ciudades1.jpg into
        // FONDOSWHATSAPP. The activity then waits for the confirm dialog before returning.
        tap(f.gridView, 1);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        try (Cursor c = downloads.query(new DownloadManager.Query())) {
            assertTrue(c.moveToFirst());
            assertEquals("http://www.imagehost.example/upload/ciudades1.jpg",
                    c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));
            assertEquals(Uri.fromFile(new File(folder, "ciudades1.jpg")).toString(),
                    c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
        }
        // The result is returned only after the positive button is clicked and the looper idles.
        assertFalse(main.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertReturned(main, "ciudades1.jpg");

        // Because animales1.jpg already exists, tapping it adds no download (the count stays at 1)
        // and returns the file at once, without a dialog.
        folder.mkdirs();
        assertTrue(new File(folder, "animales1.jpg").createNewFile());
        MainActivity again = main(PICK);
        RecentFragment g = trending(again);
        tap(g.gridView, 2);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertReturned(again, "animales1.jpg");
    }

    private static void assertReturned(Activity a, String name) {
        // The result carries the SET_WALLPAPER action and the file Uri of the image in
        // FONDOSWHATSAPP.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("com.whatsapp.intent.action.SET_WALLPAPER", result.getAction());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "FONDOSWHATSAPP/" + name)), result.getData());
        assertTrue(a.isFinishing());
    }

    private static CategoryFragment categories(MainActivity main) {
        // The trending load finishes first, then the categories fragment replaces it and the test
        // waits for three rows.
        trending(main);
        CategoryFragment f = show(main, new CategoryFragment());
        Served.waitFor(() -> f.listView.getAdapter() != null && f.listView.getAdapter().getCount() == 3);
        return f;
    }

    private static String[] categoryNames(MainActivity main) {
        return shown(categories(main).listView, (WallpaperItem c) -> c.getCategoryName());
    }

    @Test
    public void categoriesLoadInEnglishAndStayOffline() {
        String[] english = {"Nature", "Cities", "Animals"};
        assertArrayEquals(english, categoryNames(main(null)));
        // Offline, the same English names come back from the stored category table.
        online(false);
        assertArrayEquals(english, categoryNames(main(null)));
    }

    @Test
    public void categoriesLoadInSpanishOnSpanishDevices() {
        // With a Spanish default locale, the categories load their Spanish names.
        Locale.setDefault(new Locale("es"));
        assertArrayEquals(new String[] {"Naturaleza", "Ciudades", "Animales"}, categoryNames(main(null)));
    }

    @Test
    public void categoryTapOpensItsWallpapers() {
        MainActivity main = main(null);
        tap(categories(main).listView, 1);
        // A category tap writes the static AppConfig id and name before starting the screen.
        // NUMERO is absent in normal mode and is 10 in picker mode.
        assertEquals("2", AppConfig.categoryId);
        assertEquals("Cities", AppConfig.categoryName);
        assertFalse(started(main, ActivityWallpaperByCategory.class).hasExtra("NUMERO"));

        MainActivity picker = main(PICK);
        tap(categories(picker).listView, 1);
        assertEquals(10, started(picker, ActivityWallpaperByCategory.class).getIntExtra("NUMERO", -1));
    }

    private static Intent tapCity(Intent intent) {
        // ActivityWallpaperByCategory is built after these static fields are set, and this sets
        // them to the cities category.
        AppConfig.categoryId = "2";
        AppConfig.categoryName = "Ciudades";
        ActivityWallpaperByCategory a = Robolectric.buildActivity(ActivityWallpaperByCategory.class, intent).setup().get();
        AbsListView grid = a.findViewById(R.id.category_grid);
        Served.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertArrayEquals(CITIES, shown(grid, (ImageCredit c) -> c.getImageName()));
        tap(grid, 1);
        Intent slide = started(a, ActivitySlideImage.class);
        assertEquals(1, slide.getIntExtra("POSITION_ID", -1));
        assertArrayEquals(CITIES, slide.getStringArrayExtra("IMAGE_ARRAY"));
        // The screen finishes only when the slide intent carries NUMERO, which happens in picker
        // mode.
        assertEquals(slide.hasExtra("NUMERO"), a.isFinishing());
        return slide;
    }

    @Test
    public void categoryWallpapersLoadStoreAndOpen() {
        // In normal mode, LUCAS is not set, and the load stores both city images under id "2".
        assertFalse(tapCity(new Intent()).hasExtra("LUCAS"));
        assertArrayEquals(CITIES, new WallpaperDatabase(app).getWallpapersByCategory("2").stream()
                .map(ImageCredit::getImageName).toArray());
    }

    @Test
    public void categoryWallpapersOfflineInPickerModeHandTheTapOn() {
        WallpaperDatabase db = new WallpaperDatabase(app);
        // The seeded rows include one from another category, so the offline screen has to filter
        // by id "2" to show just CITIES. Offline in picker mode, the tap passes LUCAS "menuwasap"
        // and forwards NUMERO.
        db.add(new ImageCredit("Naturaleza", "naturaleza1.jpg", "1"));
        for (String name : CITIES) {
            db.add(new ImageCredit("Ciudades", name, "2"));
        }
        online(false);
        Intent slide = tapCity(new Intent().putExtra("NUMERO", 10));
        assertEquals("menuwasap", slide.getStringExtra("LUCAS"));
        assertEquals(10, slide.getIntExtra("NUMERO", -1));
    }

    @Test
    public void favouritesShowTheStoredOnes() {
        MainActivity main = main(null);
        trending(main);
        FavoriteFragment none = show(main, new FavoriteFragment());
        // With no favourites, emptyText is visible and the grid is empty.
        assertEquals(View.VISIBLE, none.emptyText.getVisibility());
        assertEquals(0, none.gridView.getAdapter().getCount());

        FavoriteDatabase db = new FavoriteDatabase(app);
        db.addFavorite(new FavoriteItem("ciudades2.jpg", "Ciudades"));
        db.addFavorite(new FavoriteItem("animales1.jpg", "Animales"));
        FavoriteFragment two = show(main, new FavoriteFragment());
        String[] names = {"ciudades2.jpg", "animales1.jpg"};
        // Two stored favourites appear in the order they were added. Tapping one passes every name
        // and its category to the viewer.
        assertArrayEquals(names, shown(two.gridView, (CategoryItem c) -> c.getImageName()));
        tap(two.gridView, 0);
        Intent slide = started(main, ActivitySlideImage.class);
        assertArrayEquals(names, slide.getStringArrayExtra("IMAGE_ARRAY"));
        assertArrayEquals(new String[] {"Ciudades", "Animales"}, slide.getStringArrayExtra("IMAGE_CATNAME"));
    }
}
