/*
 * Reads context.source at call time, so it uses whatever DrawTask or ClearTask last left there.
 */
package app.render;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import app.controller.ControllerList;

/**
 * Renders the source through the filter at the source's own size.
 */
public final class FilterTask implements Callable<Bitmap> {
    public final RenderContext context;
    public final ControllerList filter;

    public FilterTask(RenderContext context, ControllerList filter) {
        this.context = context;
        this.filter = filter;
    }

    @Override
    public Bitmap call() {
        Bitmap source = context.source;
        // With no source set, for example after ClearTask, the task returns null instead of
        // rendering.
        if (source == null) {
            return null;
        }
        return context.render(filter, source.getWidth(), source.getHeight());
    }
}
