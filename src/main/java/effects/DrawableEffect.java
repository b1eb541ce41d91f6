/*
 * Source effect that returns whatever drawable was last assigned to its field, or null if none was
 * set, without reading any input.
 */
package effects;

import android.graphics.drawable.Drawable;

public final class DrawableEffect extends app.effect.BackgroundDrawableProvider {
    public Drawable drawable;

    public DrawableEffect() {
        super(null);
    }

    @Override
    public final Drawable apply() {
        return drawable;
    }
}
