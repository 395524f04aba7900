/*
 * Runnable that keeps a WallpaperDialogClickListener reference; its run does nothing.
 */
package fondos.para.whatsapp.activities;

class StoppedRunnable implements Runnable{

	final WallpaperDialogClickListener listener;

	StoppedRunnable(WallpaperDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
	}
}
