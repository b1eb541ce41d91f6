// Stand-in for ActivityRecreator's clean-up, an internal of androidx.core that the library doesn't
// expose (R8-minified o1.c_2); the R8-merged library branches of app.camera2.WorkerRunnable call it.
// Only the members they use, plainly.
package o1;

import android.app.Application;

/** Stops watching the activity's lifecycle once the recreation has run. */
public final class c_2 implements Runnable {
    public final Application application;
    public final e_2.a_2 callbacks;

    public c_2(Application application, e_2.a_2 callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
