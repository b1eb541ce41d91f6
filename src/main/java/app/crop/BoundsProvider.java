/*
 * Supplies the rectangle, in view coordinates, that crop handles must stay inside.
 */
package app.crop;

import android.graphics.RectF;

public interface BoundsProvider {
    RectF getBounds();
}
