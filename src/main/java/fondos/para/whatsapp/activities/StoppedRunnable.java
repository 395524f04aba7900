package fondos.para.whatsapp.activities;

/**
 * The body of run is empty; posting it is a no-op.
 */
class StoppedRunnable implements Runnable{

	final WallpaperDialogClickListener activity;

	StoppedRunnable(WallpaperDialogClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
