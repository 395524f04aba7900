package fondos.para.whatsapp.activities;

/**
 * run does nothing, so posting this runnable has no effect.
 */
class IdleRunnable implements Runnable{

	final WallpaperDialogClickListener activity;

	IdleRunnable(WallpaperDialogClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
