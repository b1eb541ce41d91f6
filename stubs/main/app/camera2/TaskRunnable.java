// Stand-in for androidx.profileinstaller's install task (the library is not used here; R8 merged it
// as app.camera2.TaskRunnable), run by kind 5 of the merged app.camera2.SwitchRunnable.
package app.camera2;

import android.content.Context;
import android.util.Log;

/** Kind 1 installs the app's baseline profile; the app ships none, so it only says so. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Context context = (Context) target;
        Log.d("ProfileInstaller", "no baseline profile to install for " + context.getPackageName());
    }
}
