/*
 * Shows trending wallpapers in a three-column grid. When a network connection is reported,
 * onCreateView starts a CategoryLoadTask with the trending URL. Offline, it loads cached
 * wallpapers from RecentDatabase, rebuilds the adapter, and fills fileNames and categoryNames
 * index-aligned with wallpapers. RecentItemClickListener reads fileNames by grid position and may
 * call downloadWallpaper, which queues a DownloadManager request into FONDOSWHATSAPP on external
 * storage.
 */
package fondos.para.whatsapp.task;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.adapters.RecentAdapter;
import fondos.para.whatsapp.util.NetworkUtil;
import fondos.para.whatsapp.model.CategoryItem;
import fondos.para.whatsapp.utilities.RecentDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecentFragment extends Fragment {
    /**
     * Local cache of wallpapers; it is public and created anew in each onCreateView.
     */
    public RecentDatabase repository;
    /**
     * Parallel arrays matching the grid positions; the click listener reads fileNames by position.
     */
    String[] fileNames;
    String[] categoryNames;
    GridView gridView;
    List<CategoryItem> wallpapers;
    RecentAdapter adapter;
    ArrayList<String> fileNameList;
    ArrayList<String> categoryNameList;
    /**
     * Used here only to read the screen width for setupGrid.
     */
    NetworkUtil screenHelper;
    /**
     * Holds only the current element of the offline fill loop.
     */
    CategoryItem currentItem;
    private int columnWidth;

    /**
     * Three columns with four 10dp gaps. At 1080px wide and density 3, padding is 30px and
     * columnWidth is (1080 - 120) / 3 = 320. screenHelper must be set before this runs.
     */
    private void setupGrid() {
        final int gridPadding = 10;

        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridPadding, getResources().getDisplayMetrics());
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

    /**
     * Builds a new RecentAdapter over the current wallpapers on each call. It passes columnWidth,
     * so setupGrid must have run first, or the adapter gets 0.
     */
    public void updateAdapter() {
        adapter = new RecentAdapter(getActivity(),
                R.layout.lsv_item_gridwallpaper, wallpapers, columnWidth);
        gridView.setAdapter(adapter);
    }

    /**
     * Rejects any name whose canonical path is not strictly inside base. "a/../../b.jpg" resolves
     * above the folder and throws IllegalArgumentException. The appended separator stops a sibling
     * such as FONDOSWHATSAPP2 from passing the prefix test. A failed canonicalisation throws the
     * same exception.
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
     * The name is checked before the folder is created, so an invalid name throws without touching
     * storage. The request only queues the download and returns; the file appears later, fetched
     * over Wi-Fi or mobile but not while roaming.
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_recent_wallpaper,
                container, false);
        // Without this, onCreateOptionsMenu is never called and R.menu.main is not added.
        setHasOptionsMenu(true);

        gridView = (GridView) rootView.findViewById(R.id.latest_grid);
        repository = new RecentDatabase(getActivity());
        wallpapers = new ArrayList<>();
        fileNameList = new ArrayList<>();
        categoryNameList = new ArrayList<>();
        // Both arrays start zero-length rather than null; within this method only the offline
        // branch fills them.
        fileNames = new String[fileNameList.size()];
        categoryNames = new String[categoryNameList.size()];
        // setupGrid reads screenHelper, so it must be created on this line before that call.
        screenHelper = new NetworkUtil(getActivity());
        setupGrid();

        gridView.setOnItemClickListener(new RecentItemClickListener(
                RecentFragment.this));

        if (NetworkUtil.isNetworkConnected(getActivity())) {
            new CategoryLoadTask(this).execute(new String[] {
                    "http://www.imagehost.example/tendencia.php"
            });
        } else {

            // Offline, the cached list replaces the empty one. An empty cache shows the toast but
            // still gets an adapter.
            wallpapers = repository.getWallpapers();
            if (wallpapers.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.network_first_load),
                        Toast.LENGTH_SHORT).show();
            }
            updateAdapter();

            // toArray into a shorter array allocates a right-sized copy each pass, so after the
            // loop both arrays match wallpapers.size().
            for (int i = 0; i < wallpapers.size(); i++) {
                currentItem = wallpapers.get(i);
                String url = currentItem.getImageName();
                fileNameList.add(url);
                fileNames = fileNameList.toArray(fileNames);


                String catName = currentItem.getCategoryName();
                categoryNameList.add(catName);
                categoryNames = categoryNameList.toArray(categoryNames);
            }

        }
        return rootView;
    }
}
