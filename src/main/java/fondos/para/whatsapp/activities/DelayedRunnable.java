package fondos.para.whatsapp.activities;

/**
 * Posted 5000 ms after Yes in the chat-wallpaper dialog, once its steps have been shown: closes
 * the slide viewer, as No does at once.
 */
class DelayedRunnable implements Runnable {

	final WallpaperDialogClickListener listener;

	DelayedRunnable(WallpaperDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.task.activity.finish();
	}
}
