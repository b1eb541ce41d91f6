package app.controller;

import android.graphics.Bitmap;

/**
 * Renders a small preview of a bitmap through filter (thumbnails of the filter list).
 */
public abstract class PreviewRenderer {
    public final ControllerList filter;

    public PreviewRenderer(ControllerList filter) {
        this.filter = filter;
    }

    public abstract Bitmap renderPreview(Bitmap bitmap, ControllerList filter);
}
