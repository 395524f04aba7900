package fondos.para.whatsapp.activities;

/**
 * run is empty, so scheduling this does nothing.
 */
class PausedRunnable implements Runnable{

	final WallpaperDialogClickListener activity;

	PausedRunnable(WallpaperDialogClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
