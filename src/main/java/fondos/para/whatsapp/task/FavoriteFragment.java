/*
 * Shows favorites from FavoriteDatabase in a three-column grid and keeps parallel arrays of file
 * names and category names for click handling. onCreateView sets up the grid, the shared AdManager
 * and the adapter. onResume reloads favorites, rebuilds the adapter and both arrays, and
 * re-initialises ads that were released. onPause and onDestroyView release ads and remove the
 * "key" extra from the host intent. FavoriteItemClickListener reads fileNames by grid position and
 * may call downloadWallpaper.
 */
package fondos.para.whatsapp.task;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.adapters.FavoriteAdapter;
import fondos.para.whatsapp.util.NetworkUtil;
import fondos.para.whatsapp.utilities.AdManager;
import fondos.para.whatsapp.utilities.FavoriteDatabase;
import fondos.para.whatsapp.utilities.FavoriteItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment {
    /**
     * fileNames and categoryNames are index-aligned with favorites. They are assigned only in
     * onResume, which runs before the grid can be tapped.
     */
    String[] fileNames;
    String[] categoryNames;
    GridView gridView;
    List<FavoriteItem> favorites;
    FavoriteAdapter adapter;
    TextView emptyText;
    FavoriteDatabase favoriteDatabase;
    /**
     * Used here only for its screen width.
     */
    NetworkUtil screenHelper;
    ArrayList<String> fileNameList;
    ArrayList<String> categoryNameList;
    private AdManager adManager;
    private int columnWidth;

    /**
     * Three columns with four 10dp gaps. At 1080px wide and density 3, padding is 30px and
     * columnWidth is (1080 - 120) / 3 = 320. gridView and screenHelper must be set first, and it
     * must run before any adapter is built, since the adapters receive columnWidth.
     */
    private void setupGrid() {
        final int gridPadding = 10;

        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridPadding, getResources().getDisplayMetrics());
        // The four gaps are the left padding, two inner spacings and the right padding.
        columnWidth = (int) ((screenHelper.getScreenWidth() - ((4) * padding)) / 3);

        // Setting number of grid columns
        gridView.setNumColumns(3);
        gridView.setColumnWidth(columnWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);

        // Setting horizontal and vertical padding
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    private void scrollToPosition(int selectedItem) {
    }

    /**
     * Compares canonical paths so that names with ".." or symbolic links are judged by where they
     * really resolve. Appending the separator makes a sibling such as FONDOSWHATSAPP2/x fail the
     * prefix test, and also rejects a name that resolves to base itself. An IOException from
     * canonicalisation is turned into the same IllegalArgumentException.
     */
    private static void requireInsideFolder(File base, String name) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, name).getCanonicalPath();
            if (!targetPath.startsWith(basePath + File.separator)) {
                throw new IllegalArgumentException("Invalid image name: " + name);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid image name: " + name, e);
        }
    }

    /**
     * The name check runs before mkdirs, so a rejected name creates nothing and throws to the
     * caller. enqueue returns at once; the system download service writes the file later, over
     * Wi-Fi or mobile but not while roaming.
     */
    public void downloadWallpaper(String URL, String NameImage) {
        File direct = new File(Environment.getExternalStorageDirectory(), "FONDOSWHATSAPP");
        requireInsideFolder(direct, NameImage);
        if (!direct.exists()) {
            direct.mkdirs();
        }
        android.app.DownloadManager mgr;
        mgr = (android.app.DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(URL);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(getString(R.string.donwloadtitulo))
                .setDescription(getString(R.string.donwloadsubtitulo))
                .setDestinationUri(Uri.fromFile(new File(direct, NameImage)));
        mgr.enqueue(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.layout_favorite,
                container, false);

        gridView = (GridView) rootView.findViewById(R.id.favorite_grid);
        emptyText = (TextView) rootView.findViewById(R.id.textView1);
        favoriteDatabase = new FavoriteDatabase(getActivity());

        // AdManager.INSTANCE is a single shared object, so release and init here affect every user
        // of it.
        adManager = AdManager.INSTANCE;
        adManager.init(getActivity());

        screenHelper = new NetworkUtil(getActivity());
        setupGrid();

        // The same load is repeated in onResume, which follows onCreateView in the lifecycle.
        favorites = favoriteDatabase.getFavorites();

        adapter = new FavoriteAdapter(favorites, getActivity(), columnWidth);
        gridView.setAdapter(adapter);

        // The empty-state text is shown only when the database returns no favorites.
        if (favorites.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.INVISIBLE);
        }

        gridView.setOnItemClickListener(new FavoriteItemClickListener(
                FavoriteFragment.this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        getActivity().getIntent().removeExtra("key");

        // Both onPause and onDestroyView release ads; the isReleased guard keeps a second call
        // from releasing again.
        if (!adManager.isReleased()) {
            adManager.release();
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getIntent().removeExtra("key");

        // Triggered when paused app
        if (!adManager.isReleased()) {
            adManager.release();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so favorites changed while this fragment was paused appear.
        favorites = favoriteDatabase.getFavorites();

        adapter = new FavoriteAdapter(favorites, getActivity(), columnWidth);
        gridView.setAdapter(adapter);

        if (favorites.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.INVISIBLE);
        }

        // The arrays start zero-length. toArray into a too-small array allocates a new one of the
        // list's size, so after three favorites both arrays have length 3.
        fileNameList = new ArrayList<>();
        categoryNameList = new ArrayList<>();
        fileNames = new String[fileNameList.size()];
        categoryNames = new String[categoryNameList.size()];


        for (int i = 0; i < favorites.size(); i++) {
            FavoriteItem favorite = favorites.get(i);
            String url = favorite.getImageName();
            fileNameList.add(url);
            fileNames = fileNameList.toArray(fileNames);

            String catName = favorite.getCategoryName();
            categoryNameList.add(catName);
            categoryNames = categoryNameList.toArray(categoryNames);

        }

        // onPause releases the ads, so resume re-initialises them; adManager is non-null after
        // onCreateView.
        if (adManager == null) {
            adManager = AdManager.INSTANCE;
            adManager.init(getActivity());
        } else if (adManager.isReleased()) {
            adManager.init(getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Intent intent = getActivity().getIntent();
        // Falls back to 2 when the host intent has no "position" extra.
        int selectedItem = intent.getIntExtra("position", 2);
        scrollToPosition(selectedItem);
    }
}
