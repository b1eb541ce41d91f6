/*
 * Draws its bitmap like any BitmapDrawable, but keeps a second drawable's bounds in step with its
 * own. Both setBounds overloads first update this drawable and then copy the same rectangle onto
 * the wrapped one, so the two always cover the same area.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

public final class BitmapWrapperDrawable extends BitmapDrawable {
    public final Drawable wrapped;

    public BitmapWrapperDrawable(android.content.res.Resources res, Bitmap bitmap, Drawable wrapped) {
        super(res, bitmap);
        this.wrapped = wrapped;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The wrapped drawable is only resized here, never drawn, because draw is inherited
        // unchanged from BitmapDrawable.
        this.wrapped.setBounds(left, top, right, bottom);
        Log.d("BitmapWrapperDrawable", "setBounds " + left + " " + top + " " + right + " " + bottom);
    }

    @Override
    public void setBounds(Rect rect) {
        super.setBounds(rect);
        this.wrapped.setBounds(rect);
        Log.d("BitmapWrapperDrawable", "setBounds " + rect);
    }
}
