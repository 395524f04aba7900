/*
 * Handles a tap on a category row. It reads the chosen item from the fragment's categories and
 * records its id and name in AppConfig. It then opens ActivityWallpaperByCategory, and how it does
 * so depends on the host activity's intent action.
 */
package fondos.para.whatsapp.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import fondos.para.whatsapp.activities.ActivityWallpaperByCategory;
import fondos.para.whatsapp.util.AppConfig;
import fondos.para.whatsapp.model.WallpaperItem;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment owner;

    CategoryItemClickListener(CategoryFragment parent) {
        owner = parent;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // position indexes owner.categories directly, so that list must match the adapter's rows
        // one for one.
        owner.selectedCategory = owner.categories.get(position);
        String catid = owner.selectedCategory.getCategoryId();
        // The selection is handed over through static AppConfig fields.
        AppConfig.categoryId = owner.selectedCategory.getCategoryId();
        Log.e("cat_id", "" + catid);
        AppConfig.categoryName = owner.selectedCategory.getCategoryName();
        String action = owner.getActivity().getIntent().getAction();
        // With the DEFAULT_WALLPAPER action, the launch carries LAUNCH_SOURCE and NUMERO extras.
        // Any other non-null action falls through and starts nothing.
        if (action != null) {
            if (action.equals("com.whatsapp.intent.action.DEFAULT_WALLPAPER")) {
                Intent intent = new Intent(owner.getActivity(), ActivityWallpaperByCategory.class);
                intent.putExtra("LAUNCH_SOURCE", "menuwasap");
                intent.putExtra("NUMERO", 10);
                owner.startActivity(intent);
            }

        } else {
            // With no action, the "key" extra is dropped from the host intent before the plain
            // launch.
            owner.getActivity().getIntent().removeExtra("key");
            Intent intent = new Intent(owner.getActivity(), ActivityWallpaperByCategory.class);
            owner.startActivity(intent);

        }
    }

}
