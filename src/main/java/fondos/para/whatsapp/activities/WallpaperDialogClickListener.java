/*
 * Positive-button handler of the set-wallpaper dialog. It shows a series of instruction toasts and
 * posts delayed runnables on the main thread's Handler, picking API 23 and later string variants
 * or older ones by the running SDK. Toasts are queued by the system and shown one after another,
 * so the steps appear in the order they are called. The posted runnables run later, at 2000 or
 * 5000 ms, and do not delay the toasts that follow.
 */
package fondos.para.whatsapp.activities;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import fondos.para.whatsapp.R;

class WallpaperDialogClickListener implements
        android.content.DialogInterface.OnClickListener {
    /**
     * The task is kept to reach its activity for strings and toast contexts.
     */
    final SetWallpaperTask2 task;

    WallpaperDialogClickListener(SetWallpaperTask2 task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Android 6.0 (Marshmallow, API 23) and later get the base string; older releases get the
        // variant ending in _4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Toast.makeText(
                    task.activity,
                    task.activity
                            .getString(R.string.task_fond_dia_manu_1),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(
                    task.activity,
                    task.activity
                            .getString(R.string.task_fond_dia_manu_1_4),
                    Toast.LENGTH_LONG).show();
        }

        // new Handler() binds to the looper of the calling thread, here the main thread because
        // dialog clicks arrive there.
        new Handler().postDelayed(new NoOpRunnable(this), 2000L);
        new Handler().postDelayed(new DelayedRunnable(this), 5000L);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    task.activity
                            .getString(R.string.task_fond_dia_manu_1),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    task.activity
                            .getString(R.string.task_fond_dia_manu_1_4),
                    Toast.LENGTH_SHORT).show();
        }

        // This step has no version variant, so every release gets the same text.
        Toast.makeText(
                task.activity.getApplicationContext(),
                task.activity.getString(R.string.task_fond_dia_manu_2),
                Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new IdleRunnable(this), 2000L);

        // Step 3 again chooses between the API 23 and later text and the older _3_4 text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    task.activity
                            .getString(R.string.task_fond_dia_manu_3),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    task.activity
                            .getString(R.string.task_fond_dia_manu_3_4),
                    Toast.LENGTH_SHORT).show();
        }

        Toast.makeText(
                task.activity.getApplicationContext(),
                task.activity.getString(R.string.task_fond_dia_manu_4),
                Toast.LENGTH_SHORT).show();

        // Posted 2000 ms after this click, like the other 2000 ms runnables, so they all fall due
        // at about the same time, and each receives this listener.
        new Handler().postDelayed(new PausedRunnable(this), 2000L);

        Toast.makeText(
                task.activity.getApplicationContext(),
                task.activity.getString(R.string.task_fond_dia_manu_5),
                Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new StoppedRunnable(this), 2000L);

        // The last step picks the _6 text on API 23 and later, otherwise _6_4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    task.activity
                            .getString(R.string.task_fond_dia_manu_6),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    task.activity
                            .getString(R.string.task_fond_dia_manu_6_4),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
