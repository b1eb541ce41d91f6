package app.render;

/**
 * Drops the source bitmap, so renders give nothing until a new one is set.
 */
public final class ClearTask implements Runnable {
    public final RenderContext context;

    public ClearTask(RenderContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.source = null;
    }
}
