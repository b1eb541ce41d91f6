/*
 * Run on the render thread, it sets context.source; FilterTask reads that source, and ClearTask
 * sets it back to null.
 */
package app.render;

import android.graphics.Bitmap;

/**
 * Sets the bitmap the following renders read.
 */
public final class DrawTask implements Runnable {
    public final RenderContext context;
    public final Bitmap bitmap;

    public DrawTask(RenderContext context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        context.source = bitmap;
    }
}
