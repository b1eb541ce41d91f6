// Stand-in for ActivityRecreator's token hand-over, an internal of androidx.core that the library
// doesn't expose (R8-minified o1.b_2); the R8-merged library branches of app.camera2.WorkerRunnable
// call it. Only the members they use, plainly.
package o1;

/** Gives the lifecycle watcher the token of the activity being recreated. */
public final class b_2 implements Runnable {
    public final e_2.a_2 callbacks;
    public final Object token;

    public b_2(e_2.a_2 callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.e = token;
    }
}
