// Stand-in for CameraXExecutors.directExecutor's executor, an internal of CameraX camera-core that
// the library doesn't expose (named executors.InlineExecutor in the code that R8 merged); the merged
// library branches of app.camera3.MultiCallback call it. Only the members they use, plainly.
package executors;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
