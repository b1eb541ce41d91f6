package app.tasks;

import com.valtelin.client.cartoon.profile.PrThemeListFragment;

/**
 * Runnable that R8 merged by kind. Kind 1 runs on the style list (the target) once the thumbnails
 * of its first category are cached: the list has stopped loading and refreshing.
 */
public final class FragmentTask implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        PrThemeListFragment fragment = (PrThemeListFragment) target;
        fragment.loadingState.setValue(false);
        fragment.refreshing.setValue(false);
    }
}
