/*
 * Negative-button handler for RecentItemClickListener's download dialog; it calls the listener's
 * refresh, whose body is empty.
 */
package fondos.para.whatsapp.task;

import android.content.DialogInterface;

class RecentCancelListener implements DialogInterface.OnClickListener {
    final RecentItemClickListener owner;

    RecentCancelListener(RecentItemClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.refresh();
    }
}
