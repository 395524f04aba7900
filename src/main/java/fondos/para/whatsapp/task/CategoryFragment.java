/*
 * Shows the list of wallpaper categories. When a network connection is reported, it starts a
 * CategoryLoader with a URL chosen by language; the loader appends to the shared categories list
 * and the category database, then calls updateAdapter. Offline, it reads the cached categories
 * from CategoryDatabase instead. CategoryItemClickListener reads categories by row position and
 * writes selectedCategory, so categories must hold the same items, in the same order, as the
 * adapter shows.
 */
package fondos.para.whatsapp.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.adapters.CategoryAdapter;
import fondos.para.whatsapp.util.NetworkUtil;
import fondos.para.whatsapp.model.WallpaperItem;
import fondos.para.whatsapp.utilities.CategoryDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategoryFragment extends Fragment {
    public CategoryDatabase categoryDatabase;
    ListView listView;
    List<WallpaperItem> categories;
    CategoryAdapter adapter;
    WallpaperItem selectedCategory;

    /**
     * Builds a new adapter over the current categories list on each call instead of notifying the
     * old one. It touches the ListView, so it must run on the main thread after listView is set.
     */
    public void updateAdapter() {
        adapter = new CategoryAdapter(getActivity(),
                R.layout.lsv_item_category, categories);
        listView.setAdapter(adapter);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_category, container,
                false);
        setHasOptionsMenu(true);
        listView = (ListView) rootView.findViewById(R.id.lsv_allphotos);
        // Starts empty so the loader can append to it; the offline branch replaces it with the
        // database list.
        categories = new ArrayList<>();
        categoryDatabase = new CategoryDatabase(getActivity());
        // The listener keeps a reference to this fragment and reads categories at click time, so
        // it sees whatever list is current then.
        listView.setOnItemClickListener(new CategoryItemClickListener(this));




        if (NetworkUtil.isNetworkConnected(getActivity())) {
            // Only a default language of "es" picks the Spanish listing; every other locale gets
            // the English one.
            if(Locale.getDefault().getLanguage().equals("es") )
            {
                new CategoryLoader(this).execute(new String[]{"http://www.imagehost.example/categorias_listado.php"});
            }
            else {
                new CategoryLoader(this).execute(new String[]{"http://www.imagehost.example/categorias_listado_ingles.php"});

            }

        } else {
            categories = categoryDatabase.getCategories();
            // With an empty cache the toast is shown, but the adapter is still built over the
            // empty list.
            if (categories.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.network_first_load),
                        Toast.LENGTH_SHORT).show();
            }
            updateAdapter();
        }


        return rootView;
    }
}
