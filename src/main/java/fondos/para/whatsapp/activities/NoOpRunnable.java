/*
 * Runnable whose run does nothing; it only holds the dialog listener that posted it.
 */
package fondos.para.whatsapp.activities;

class NoOpRunnable implements Runnable {
    final WallpaperDialogClickListener listener;

    NoOpRunnable(WallpaperDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
