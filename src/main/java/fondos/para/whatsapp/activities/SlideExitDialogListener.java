/*
 * Dialog button handler that cancels the dialog and then finishes ActivitySlideImage, whichever
 * button was pressed.
 */
package fondos.para.whatsapp.activities;

import android.content.DialogInterface;

class SlideExitDialogListener implements DialogInterface.OnClickListener {

	final ActivitySlideImage activity;

	SlideExitDialogListener(ActivitySlideImage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}
}
