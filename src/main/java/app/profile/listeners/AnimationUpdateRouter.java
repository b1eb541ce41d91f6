/*
 * Routes animator frames to one of three views, picked by the kind code fixed at construction.
 * Kind 0 reveals a panel and moves an indicator along its edge, kind 1 fades a preview scrim, and
 * any other kind scales a zoom view evenly. Each branch casts the target to the type it expects,
 * so kind and target must be passed as a matching pair.
 */
package app.profile.listeners;

import android.animation.ValueAnimator;

import com.valtelin.client.cartoon.profile.RequestingFragment2;
import preview.PreviewPanel;
import zoom.ZoomPanel;
import zoom.ZoomPanelBase;

public final class AnimationUpdateRouter implements ValueAnimator.AnimatorUpdateListener {
    // Selects which handler below runs and what type the target has.
    public final int kind;
    public final Object target;

    public AnimationUpdateRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            // Frames whose value is not a Float are skipped.
            case 0: {
                RequestingFragment2 fragment = (RequestingFragment2) target;
                Object value = animation.getAnimatedValue();
                if (value instanceof Float) {
                    float ratio = (Float) value;
                    fragment.binding.revealView.setVisibleRatio(ratio);
                    // Puts the indicator's bottom edge on the reveal boundary: with height 400,
                    // ratio 0.5 and an indicator 40 tall, Y is 400*0.5-40 = 160.
                    fragment.binding.indicatorView.setY(fragment.binding.revealView.getHeight() * ratio - (float)fragment.binding.indicatorView.getHeight());
                    fragment.binding.revealView.invalidate();
                }
                break;
            }
            case 1: {
                PreviewPanel panel = (PreviewPanel) target;
                float alpha = (Float) animation.getAnimatedValue();
                // Maps the 0..1 fraction to 0..255 paint alpha (0.5 gives 127 after truncation)
                // and keeps the raw fraction too.
                panel.scrim.setAlpha((int) (alpha * 255.0F));
                panel.scrimAlpha = alpha;
                break;
            }
            default: {
                ZoomPanelBase panel = (ZoomPanel) target;
                float scale = (Float) animation.getAnimatedValue();
                panel.view.setScaleX(scale);
                panel.view.setScaleY(scale);
            }
        }

    }
}
