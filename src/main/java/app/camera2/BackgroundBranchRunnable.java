package app.camera2;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.valtelin.client.cartoon.profile.PrEditorFragment;

import app.editor.state.EditBackgroundState;

/**
 * Merged main-thread callbacks of the editor's renders; the kind picks the job. Kind 2: a model's
 * new render is done, so the editor's photo view takes the holder's output again (its size may
 * have changed). Kind 3: the background placement is saved and rendered, so the edit state
 * finishes leaving.
 */
public final class BackgroundBranchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundBranchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                PrEditorFragment fragment = (PrEditorFragment) target;
                PhotoView photoView = fragment.binding.prPhotoView;
                photoView.setImageDrawable(null);
                photoView.setImageDrawable(fragment.effectHolder.getOutput());
                break;
            }
            case 3: {
                EditBackgroundState.invalidateAndExit((EditBackgroundState) target);
                break;
            }
        }
    }
}
