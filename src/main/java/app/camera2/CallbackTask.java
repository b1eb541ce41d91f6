package app.camera2;

import app.profile.listeners.BranchCompletionCallback;

/**
 * Merged main-thread task; the kind picks the job. Kind 3: both editor images are in and the
 * effect graph is applied, so the editor leaves STATE_LOADING for STATE_NORMAL.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                ((BranchCompletionCallback) target).fragment.controllerManager.transitionTo("STATE_NORMAL");
                break;
            }
        }
    }
}
