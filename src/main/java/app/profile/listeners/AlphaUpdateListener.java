/*
 * Sets view alpha on each frame of a ValueAnimator. Mode 0 fades a list of views by the
 * animation's progress, and any other mode sets a zoom panel's view alpha from the animator's own
 * value.
 */
package app.profile.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import zoom.ZoomPanel;
import zoom.ZoomPanelBase;

import java.util.List;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AlphaUpdateListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(@NonNull final ValueAnimator animation) {
        // The mode chosen at construction fixes how target is cast, so the mode and the target
        // type must match: mode 0 takes a List of View, and any other value takes a ZoomPanel.
        switch (this.mode) {
            case 0: {
                for (final View view : (List<View>) this.target) {
                    // The animated fraction runs from 0 to 1 whatever values the animator was
                    // built with, so the whole list fades in together.
                    view.setAlpha(animation.getAnimatedFraction());
                }
                break;
            }
            default: {
                final ZoomPanelBase zoomPanelBase = (ZoomPanel) this.target;
                // The cast needs an animator that yields Float values; any other value type throws
                // ClassCastException here.
                final float floatValue = (float) animation.getAnimatedValue();
                zoomPanelBase.view.setAlpha(floatValue);
                break;
            }
        }
    }
}
