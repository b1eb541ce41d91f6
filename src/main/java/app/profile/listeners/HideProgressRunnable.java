/*
 * Wraps an action so that the first screen's progress view is hidden after the action runs.
 */
package app.profile.listeners;

import android.view.View;

import com.valtelin.client.cartoon.profile.FirstFragment;

public final class HideProgressRunnable implements Runnable {

    public final FirstFragment fragment;
    public final Runnable action;

    public HideProgressRunnable(FirstFragment fragment, Runnable action) {
        this.fragment = fragment;
        this.action=action;
    }

    @Override
    public void run() {
        // The action runs first. If it throws, the progress view stays visible.
        action.run();
        fragment.binding.progressView.setVisibility(View.GONE);
    }
}
