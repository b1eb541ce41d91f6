/*
 * Executor that hands each command to the shared AppExecutors delegate's executor, the same one
 * executeOnDiskIO uses.
 */
package app.core;

import java.util.concurrent.Executor;

public final class MainExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        AppExecutors.getInstance().mainThreadState.executor.execute(command);
    }
}
