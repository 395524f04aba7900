/*
 * Dialog button handler that cancels the dialog and then finishes the activity held by the given
 * SetWallpaperTask2.
 */
package fondos.para.whatsapp.activities;

import android.content.DialogInterface;

/**
 * Click listener for exit dialog
 */
class ExitDialogClickListener implements DialogInterface.OnClickListener {

	final SetWallpaperTask2 task;

	ExitDialogClickListener(SetWallpaperTask2 task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		task.activity.finish();
	}
}
