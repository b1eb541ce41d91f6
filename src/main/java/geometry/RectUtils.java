package geometry;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Placement of a picture over a reference area.
 */
public final class RectUtils {

    /**
     * source scaled, keeping its aspect ratio, to the largest size that fits in target, centred.
     */
    public static RectF fitToRect(RectF source, RectF target) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        RectF result = new RectF();
        matrix.mapRect(result, source);
        return result;
    }

    /**
     * relative holds fractions of target's size measured from its top-left corner; the result is
     * the same rect in target's coordinates.
     */
    public static RectF ratioRect(RectF relative, RectF target) {
        float width = target.width();
        float height = target.height();
        return new RectF(target.left + relative.left * width, target.top + relative.top * height,
                target.left + relative.right * width, target.top + relative.bottom * height);
    }
}
