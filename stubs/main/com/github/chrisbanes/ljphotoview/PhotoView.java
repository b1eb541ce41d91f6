// Stand-in for PhotoView of the app's PhotoView fork (com.github.chrisbanes.ljphotoview, not
// served), written from its callers.
package com.github.chrisbanes.ljphotoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the app's fork of the PhotoView library (com.github.chrisbanes.ljphotoview), written
 * from its callers: an ImageView whose drawable is fitted into the view (inside the attacher's
 * insets) and then zoomed and panned through the attacher's matrix.
 */
public class PhotoView extends AppCompatImageView {
    public final ImageAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new ImageAttacher(this);
        super.setScaleType(ScaleType.MATRIX);
    }

    public ImageAttacher getAttacher() {
        return attacher;
    }

    /**
     * The drawable's bounds as shown on screen, in view coordinates; null without a drawable.
     */
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    public float getScale() {
        return attacher.getScale();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.update();
    }
}
