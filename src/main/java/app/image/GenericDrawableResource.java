/*
 * Resource for any Drawable, sized at 4 bytes per intrinsic pixel.
 */
package app.image;

import android.graphics.drawable.Drawable;

public final class GenericDrawableResource extends DrawableResource<Drawable> {
    public GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final int getSize() {
        Drawable drawable = this.drawable;
        // At least 1. Example: 10 by 20 gives 800; a width of -1 with height 20 gives -80, raised
        // to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * 4 * drawable.getIntrinsicHeight());
    }
}
