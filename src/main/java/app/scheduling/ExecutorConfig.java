/*
 * Immutable holder pairing an AppContext, stored as scheduler, with an ExecutorSource and an int
 * priority.
 */
package app.scheduling;

import context.AppContext;

public final class ExecutorConfig {
    public final AppContext scheduler;
    public final ExecutorSource executor;
    public final int priority;

    public ExecutorConfig(AppContext appContext, ExecutorSource executor, int priority) {
        this.scheduler = appContext;
        this.executor = executor;
        this.priority = priority;
    }
}
