/*
 * Runnable that keeps a WallpaperDialogClickListener reference; its run does nothing.
 */
package fondos.para.whatsapp.activities;

class PausedRunnable implements Runnable{

	final WallpaperDialogClickListener listener;

	PausedRunnable(WallpaperDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
	}
}
