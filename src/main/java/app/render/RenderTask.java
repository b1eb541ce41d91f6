/*
 * A Callable that calls RenderContext.render with the held filter and size, so it can be handed to
 * HandlerRunner.postAndWait and run on the render thread, where source lives.
 */
package app.render;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import app.controller.ControllerList;

/**
 * Renders the source through the filter at the given size.
 */
public final class RenderTask implements Callable<Bitmap> {
    public final RenderContext context;
    public final ControllerList filter;
    public final int width;
    public final int height;

    public RenderTask(RenderContext context, ControllerList filter, int width, int height) {
        this.context = context;
        this.filter = filter;
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap call() {
        // Null when the context has no source.
        return context.render(filter, width, height);
    }
}
