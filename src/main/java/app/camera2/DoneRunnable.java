package app.camera2;

import androidx.lifecycle.MutableLiveData;

/**
 * Merged main-thread task; the kind picks the job. Kind 8: the requesting screen's input image has
 * loaded: its postponed enter transition starts, and its source live data (one of the three the
 * request waits for) reports TRUE.
 */
public final class DoneRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public DoneRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                ((androidx.fragment.app.Fragment) target).startPostponedEnterTransition();
                ((MutableLiveData<Boolean>) value).setValue(Boolean.TRUE);
                break;
            }
        }
    }
}
