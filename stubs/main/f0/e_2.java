// Stand-in for a CameraX future task (R8-minified f0.e_2) that kind 12 of the merged
// app.camera2.WorkerRunnable builds: it runs the deferred update.
package f0;

import app.ui.DeferredUpdater;

public final class e_2 implements Runnable {
    public final DeferredUpdater updater;

    public e_2(DeferredUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        updater.update.run();
    }
}
