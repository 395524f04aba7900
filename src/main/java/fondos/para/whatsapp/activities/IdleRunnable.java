/*
 * Runnable that keeps a WallpaperDialogClickListener reference; its run does nothing.
 */
package fondos.para.whatsapp.activities;

class IdleRunnable implements Runnable{

	final WallpaperDialogClickListener listener;

	IdleRunnable(WallpaperDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
	}
}
