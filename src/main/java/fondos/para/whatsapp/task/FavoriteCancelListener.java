/*
 * Negative-button handler for FavoriteItemClickListener's download dialog; it calls the listener's
 * refresh, whose body is empty.
 */
package fondos.para.whatsapp.task;

import android.content.DialogInterface;

class FavoriteCancelListener implements DialogInterface.OnClickListener {
    final FavoriteItemClickListener owner;

    FavoriteCancelListener(FavoriteItemClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.refresh();
    }
}
