/*
 * Runs the splash under Robolectric against the local image server and checks that it opens
 * MainActivity only after five seconds, then finishes. It then waits for the trending grid to fill
 * and draws the window to a PNG. The server is started once per JVM from @Before, and
 * Served.waitFor pumps the main looper while loads on other threads post back.
 */
package fondos.para.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import fondos.para.whatsapp.activities.ActivitySplash;
import fondos.para.whatsapp.activities.MainActivity;
import fondos.para.whatsapp.task.RecentFragment;

/** The start: the launcher's splash, then the trending grid from the server, drawn to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void serve() throws Exception {
        Served.start();
    }

    @Test
    public void splashOpensTheTrendingGridAfterFiveSeconds() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // At four seconds nothing has started; one more second reaches the five-second mark, when
        // the intent appears.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, so MainActivity sees the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof RecentFragment);
        GridView grid = main.findViewById(R.id.latest_grid);
        // The test expects the served feed to yield four wallpapers: first the adapter must hold
        // four, then each laid-out cell must have its image.
        Served.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        Served.waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // A cell without a drawable still has its load in flight, so the loop keeps
                // pumping.
                if (((ImageView) grid.getChildAt(i)).getDrawable() == null) return false;
            }
            return grid.getChildCount() == 4;
        });

        View screen = main.getWindow().getDecorView();
        // Sized to the decor view, which has a layout because of visible(); NATIVE graphics mode
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, and the quality argument has no effect for PNG.
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
