package preview;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the scrim state of a Material sheet whose fade animator R8 merged into the app's
 * AnimationUpdateRouter: the scrim drawable and its current alpha (0..1).
 */
public final class PreviewPanel {
    public final Drawable scrim;
    public float scrimAlpha;

    public PreviewPanel(Drawable scrim) {
        this.scrim = scrim;
    }
}
