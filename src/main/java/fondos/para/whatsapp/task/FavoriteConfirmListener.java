/*
 * Positive-button handler for that dialog. It returns the image named imageName, under
 * FONDOSWHATSAPP on external storage, to the caller as a SET_WALLPAPER intent with RESULT_OK, then
 * finishes the activity. It does not check that the file exists or is complete.
 */
package fondos.para.whatsapp.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

class FavoriteConfirmListener implements DialogInterface.OnClickListener {
    final FavoriteItemClickListener owner;
    private final String imageName;

    FavoriteConfirmListener(FavoriteItemClickListener listener,
                            String name) {
        owner = listener;
        imageName = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent wallpaperIntent = new Intent("com.whatsapp.intent.action.SET_WALLPAPER",
                Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/FONDOSWHATSAPP/" + imageName)));
        // owner.owner is the FavoriteFragment behind the click listener. setResult must come
        // before finish so the caller receives the intent.
        owner.owner.getActivity().setResult(owner.owner.getActivity().RESULT_OK, wallpaperIntent);
        owner.owner.getActivity().getIntent().removeExtra("key");
        owner.owner.getActivity().finish();
    }
}
