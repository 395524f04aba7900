/*
 * Checks the local databases and NetworkUtil.fetchUrl directly on the Robolectric application
 * context, without an activity. The tests show that duplicate adds create no second row and that a
 * later add with the same key replaces the stored value. They also show favourites being found and
 * removed by image name. The last test fetches through the served backend and expects null for a
 * missing page or a malformed URL.
 */
package fondos.para.whatsapp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fondos.para.whatsapp.Served;
import fondos.para.whatsapp.model.CategoryItem;
import fondos.para.whatsapp.model.ImageCredit;
import fondos.para.whatsapp.model.WallpaperItem;
import fondos.para.whatsapp.util.NetworkUtil;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aCategorysWallpapersAreFilteredByItsIdAndStoredOnce() {
        WallpaperDatabase wallpapers = new WallpaperDatabase(context);
        wallpapers.add(new ImageCredit("Ciudades", "ciudades1.jpg", "2"));
        wallpapers.add(new ImageCredit("Naturaleza", "naturaleza1.jpg", "1"));
        // Adding ciudades1.jpg a second time stores nothing new, so id "2" holds two rows, with
        // ciudades2.jpg second. An unknown id gives an empty list, not null.
        wallpapers.add(new ImageCredit("Ciudades", "ciudades1.jpg", "2"));
        wallpapers.add(new ImageCredit("Ciudades", "ciudades2.jpg", "2"));
        assertEquals(2, wallpapers.getWallpapersByCategory("2").size());
        assertEquals("ciudades2.jpg", wallpapers.getWallpapersByCategory("2").get(1).getImageName());
        assertEquals(1, wallpapers.getWallpapersByCategory("1").size());
        assertEquals(0, wallpapers.getWallpapersByCategory("3").size());
    }

    @Test
    public void anotherLoadReplacesWhatIsStoredInsteadOfAddingIt() {
        RecentDatabase recent = new RecentDatabase(context);
        recent.add(new CategoryItem("animales1.jpg", "Animales"));
        // Adding the same recent item twice leaves a single row.
        recent.add(new CategoryItem("animales1.jpg", "Animales"));
        assertEquals(1, recent.getWallpapers().size());

        CategoryDatabase categories = new CategoryDatabase(context);
        categories.addCategory(new WallpaperItem("1", "Naturaleza", "naturaleza1.jpg"));
        // A second add with category id "1" replaces the stored name, leaving one row that reads
        // "Nature".
        categories.addCategory(new WallpaperItem("1", "Nature", "naturaleza1.jpg"));
        assertEquals(1, categories.getCategories().size());
        assertEquals("Nature", categories.getCategories().get(0).getCategoryName());
    }

    @Test
    public void theFavouriteRowIsFoundByImageNameUntilRemoved() {
        FavoriteDatabase favorites = new FavoriteDatabase(context);
        favorites.addFavorite(new FavoriteItem("ciudades1.jpg", "Ciudades"));
        favorites.addFavorite(new FavoriteItem("animales2.jpg", "Animales"));
        assertEquals("animales2.jpg", favorites.getFavoriteRow("animales2.jpg").get(0).getImageName());
        assertEquals(1, favorites.getFavoriteRow("animales2.jpg").size());
        assertTrue(favorites.getFavoriteRow("animales1.jpg").isEmpty());
        favorites.removeFavorite("animales2.jpg");
        assertTrue(favorites.getFavoriteRow("animales2.jpg").isEmpty());
        // A new FavoriteDatabase on the same context still sees the remaining ciudades1.jpg row,
        // so both the add and the removal were persisted.
        assertEquals(1, new FavoriteDatabase(context).getFavorites().size());
    }

    @Test
    public void aFailedFetchGivesNull() throws Exception {
        // The served backend must be running for the image host URL to answer.
        Served.start();
        assertTrue(NetworkUtil.fetchUrl("http://www.imagehost.example/tendencia.php").contains("animales2.jpg"));
        assertNull(NetworkUtil.fetchUrl("http://www.imagehost.example/missing.php"));
        // A malformed URL also gives null rather than raising an exception.
        assertNull(NetworkUtil.fetchUrl("not a url"));
    }
}
