package app.camera2;

import app.editor.state.EditMaskState;

/**
 * Merged main-thread task; the kind picks the job. Kind 6: the mask was rendered again from the
 * master strokes after a cancelled mask edit, so the photo view redraws.
 */
public final class BranchRestoreRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BranchRestoreRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                ((EditMaskState) target).photoView.invalidate();
                break;
            }
        }
    }
}
