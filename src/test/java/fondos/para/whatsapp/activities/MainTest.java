/*
 * Drives MainActivity under Robolectric through its navigation drawer, back button, storage
 * permission prompt, rate entry and language choice, and checks the fragments shown, the toasts
 * and the intents started. Before each test, open starts the served backend, grants storage write
 * access and builds a visible activity. The helper choose fires a drawer menu entry and hands back
 * whatever activity it started. The helper shown returns the fragment now held in the frame
 * container. One test changes the JVM default locale, so restoreLocale puts the captured one back
 * after every test.
 */
package fondos.para.whatsapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.Served;
import fondos.para.whatsapp.preferences.Idioma;
import fondos.para.whatsapp.preferences.SettingsActivity;
import fondos.para.whatsapp.task.CategoryFragment;
import fondos.para.whatsapp.task.FavoriteFragment;
import fondos.para.whatsapp.task.RecentFragment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Captured when the test instance is built, before any test calls Locale.setDefault, so
     * restoreLocale can undo the change made in aChosenLanguageShowsOnMainAndThroughTheSplash.
     */
    private final Locale locale = Locale.getDefault();
    private MainActivity main;

    @Before
    public void open() throws Exception {
        Served.start();
        // The grant must come before the build on the next line, because the activity reacts to
        // missing storage access during setup. withoutStorageAccessItSaysWhyAndAsks denies it and
        // builds a second activity to reach that branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup runs the create, start and resume steps. visible attaches the window so the drawer
        // can be laid out and slid open.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private Intent choose(int id) {
        // performIdentifierAction with flags 0 runs the same handler as tapping the entry. Idling
        // the main looper then lets posted fragment transactions or starts finish before the next
        // started activity is read. The result is null when the entry starts nothing right away,
        // as rate does before its delay.
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The drawer slides as frames are drawn, which Robolectric does not do by itself. */
    private void settleDrawer() {
        // Each pass advances the clock by 20 ms and lets the drawer compute one scroll step, so 50
        // passes give one second of simulated time for the slide to complete.
        for (int frame = 0; frame < 50; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            main.drawerLayout.computeScroll();
        }
    }

    private Fragment shown() {
        // Drawer entries swap their fragment into frame_container, so this reads which screen is
        // current.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        main.drawerLayout.openDrawer(Gravity.START);
        settleDrawer();
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        // With the drawer open, the first back press only closes it and the activity keeps
        // running. The second press, with the drawer already shut, finishes the activity.
        main.onBackPressed();
        settleDrawer();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutStorageAccessItSaysWhyAndAsks() {
        // Denying the permission here still has an effect although open already ran, because
        // denied is a new activity built afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity denied = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.slide_share_per_dalepermi), ShadowToast.getTextOfLatestToast());
        // The permission request is posted with a delay after the explanation toast. Four
        // simulated seconds let it run, and the test then expects READ_EXTERNAL_STORAGE to be
        // requested.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void drawerEntriesReplaceTheFragmentOrOpenTheirScreens() {
        assertTrue(shown() instanceof RecentFragment);
        // Waits until the trending grid has an adapter before switching entries. The category list
        // is awaited the same way below.
        Served.waitFor(() -> ((GridView) main.findViewById(R.id.latest_grid)).getAdapter() != null);
        choose(R.id.drawer_category);
        assertTrue(shown() instanceof CategoryFragment);
        Served.waitFor(() -> ((ListView) main.findViewById(R.id.lsv_allphotos)).getAdapter() != null);
        choose(R.id.drawer_favorite);
        assertTrue(shown() instanceof FavoriteFragment);
        choose(R.id.drawer_recent);
        assertTrue(shown() instanceof RecentFragment);

        // The more, setting and language entries start activities instead of replacing the
        // fragment. The more entry sends a VIEW intent whose data is the play_more_apps string.
        Intent more = choose(R.id.drawer_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(main.getString(R.string.play_more_apps), more.getDataString());
        assertEquals(SettingsActivity.class.getName(), choose(R.id.drawer_setting).getComponent().getClassName());
        assertEquals(Idioma.class.getName(), choose(R.id.drawer_idioma).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePageAfterItsToastOrTheWebPageWithoutAStore() {
        // Rate starts nothing at once. It shows its toast, and only after the idled two seconds
        // does it start the store intent.
        assertEquals(null, choose(R.id.drawer_rate));
        assertEquals(main.getString(R.string.mensa_calificacion_5_estrellas), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("market://details?id=fondos.para.whatsapp", shadowOf(main).getNextStartedActivity().getDataString());

        // checkActivities(true) makes a start fail when no activity resolves the intent. The
        // market URI has no handler registered, so the second rate falls back to the web address,
        // which is the one given a ResolveInfo on the next lines.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=fondos.para.whatsapp"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        choose(R.id.drawer_rate);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsOpenTheLanguageScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The first preference on the settings screen carries an explicit intent to Idioma.
        Intent language = settings.getPreferenceScreen().getPreference(0).getIntent();
        assertEquals(Idioma.class.getName(), language.getComponent().getClassName());
    }

    @Test
    public void aChosenLanguageShowsOnMainAndThroughTheSplash() {
        Idioma idioma = Robolectric.buildActivity(Idioma.class).setup().get();
        ListView list = idioma.getListView();
        // Clicking position 0 chooses Spanish. It stores "es" as Language in CommonPrefs, queues a
        // restart of MainActivity and finishes Idioma.
        list.performItemClick(null, 0, 0);
        assertEquals("es", idioma.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", ""));
        Intent restart = shadowOf(idioma).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(idioma.isFinishing());

        // Building MainActivity from that restart intent shows the drawer in Spanish, where
        // drawer_recent reads "Tendencia".
        MainActivity spanish = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Tendencia", spanish.navigationView.getMenu().findItem(R.id.drawer_recent).getTitle().toString());

        // With the default set to English, the splash still shows Spanish, so it applies the
        // stored language itself rather than following the default locale.
        Locale.setDefault(Locale.ENGLISH);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals("Tendencia", splash.getString(R.string.drawer_recent));
    }
}
