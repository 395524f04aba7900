/*
 * Handles a tap on a favorite thumbnail. When the host activity was started with the
 * DEFAULT_WALLPAPER action, it returns a SET_WALLPAPER result for the image in FONDOSWHATSAPP. A
 * missing image is first queued for download and then checked right away; if the file is still
 * absent or small, a dialog lets the user return it anyway through FavoriteConfirmListener or stay
 * through FavoriteCancelListener. With no action, it opens ActivitySlideImage over the fragment's
 * name arrays. Any other non-null action does nothing.
 */
package fondos.para.whatsapp.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import fondos.para.whatsapp.R;
import fondos.para.whatsapp.activities.ActivitySlideImage;

import java.io.File;

class FavoriteItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final FavoriteFragment owner;

    FavoriteItemClickListener(FavoriteFragment parent) {
        owner = parent;
    }

    /**
     * Called by FavoriteCancelListener; its body is empty, so declining keeps the activity open
     * without other changes.
     */
    final void refresh() {
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String action = owner.getActivity().getIntent().getAction();
        // Read before the action check, so fileNames must be aligned with the adapter's positions.
        String name = owner.fileNames[position];
        if (action != null) {
            if (action.equals("com.whatsapp.intent.action.DEFAULT_WALLPAPER")) {

                File file = new File(Environment.getExternalStorageDirectory() + "/FONDOSWHATSAPP/" + name);
                if (file.exists()) {
                    Intent wallpaperIntent = new Intent("com.whatsapp.intent.action.SET_WALLPAPER", Uri.fromFile(file));
                    owner.getActivity().setResult(owner.getActivity().RESULT_OK, wallpaperIntent);
                    owner.getActivity().getIntent().removeExtra("key");
                    owner.getActivity().finish();
                } else {
                    try {
                        owner.downloadWallpaper("http://www.imagehost.example/upload/" + name, name);
                        // Sizes are in whole kilobytes, and length is 0 for a missing file. For
                        // example, 25,600 bytes gives 25, which is below 30 and shows the dialog.
                        // Because enqueue returns before the download finishes, this check usually
                        // sees the file as absent.
                        int file_size = Integer.parseInt(String.valueOf(file.length() / 1024));
                        if (!file.exists() || file_size < 30) {
                            android.support.v7.app.AlertDialog.Builder dialogo1 = new android.support.v7.app.AlertDialog.Builder(owner.getActivity());
                            dialogo1.setTitle(owner.getString(R.string.alertitulofrag));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                dialogo1.setMessage(owner.getString(R.string.contenidotitulofrag));
                            } else {
                                dialogo1.setMessage(owner.getString(R.string.contenidotitulofrag_4));
                            }
                            // Each button's listener holds this click listener; the confirm button
                            // also gets the file name so it can build the result URI.
                            dialogo1.setPositiveButton(owner.getString(R.string.alertitulosi), new FavoriteConfirmListener(this, name));
                            dialogo1.setNegativeButton(owner.getString(R.string.alertitulono), new FavoriteCancelListener(this));
                            dialogo1.show();
                        } else {
                            Intent wallpaperIntent = new Intent("com.whatsapp.intent.action.SET_WALLPAPER", Uri.fromFile(file));
                            owner.getActivity().setResult(owner.getActivity().RESULT_OK, wallpaperIntent);
                            owner.getActivity().getIntent().removeExtra("key");
                            owner.getActivity().finish();
                        }
                    } catch (Exception fe) {
                        Toast.makeText(owner.getActivity(), owner.getString(R.string.toa_revisa_disco_lleno), Toast.LENGTH_LONG).show();
                    }
                }
            }

        } else {
            // Passes the tapped position together with both parallel arrays so the slide view can
            // page through every favorite.
            Intent intent = new Intent(owner.getActivity(), ActivitySlideImage.class);
            intent.putExtra("POSITION_ID", position);
            intent.putExtra("IMAGE_ARRAY", owner.fileNames);
            intent.putExtra("IMAGE_CATNAME", owner.categoryNames);
            // This branch is reached only when action is null, so this extra is always null.
            intent.putExtra("leerwasapp1", action);
            owner.startActivity(intent);
        }
    }
}
