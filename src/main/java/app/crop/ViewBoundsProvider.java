/*
 * Reports the crop view's own area, from its origin to its current width and height, as a new
 * RectF on each call, so the limits follow layout changes.
 */
package app.crop;

import android.graphics.RectF;

import com.valtelin.client.lib.photoview.CropMaskView;

public final class ViewBoundsProvider implements BoundsProvider {

    public final CropMaskView view;

    public ViewBoundsProvider(CropMaskView view) {
        this.view = view;
    }

    @Override
    public RectF getBounds() {
        return new RectF(0, 0, view.getWidth(), view.getHeight());
    }
}
