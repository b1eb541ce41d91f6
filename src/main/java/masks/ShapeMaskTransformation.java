package masks;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

/**
 * Applies a shape transformation to whatever the request loads, drawables included.
 */
public final class ShapeMaskTransformation<T> extends MultiTransformation<T> {
    public ShapeMaskTransformation(Transformation<T> shape) {
        super(shape);
    }
}
