package app.render;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.FloatBuffer;

import app.controller.ControllerList;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * Off-screen GL renderer on its own thread: tasks posted to handler set the source bitmap and
 * render it through a filter into a new bitmap (an EGL pixel buffer per render).
 */
public final class RenderContext {
    public final HandlerThread thread;
    public final Handler handler;
    /**
     * The bitmap the next render reads; only touched on the render thread.
     */
    public Bitmap source;

    public RenderContext(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * On the render thread: the source through filter at width x height, or null without a
     * source. The filter is initialised in the render's GL context and freed with it.
     */
    public Bitmap render(ControllerList filter, int width, int height) {
        if (source == null) {
            return null;
        }
        FilterAdapter adapter = new FilterAdapter(filter);
        GPUImageRenderer renderer = new GPUImageRenderer(adapter);
        renderer.setRotation(Rotation.NORMAL, false, true);
        renderer.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        PixelBuffer buffer = new PixelBuffer(width, height);
        buffer.setRenderer(renderer);
        renderer.setImageBitmap(source, false);
        Bitmap result = buffer.getBitmap();
        adapter.destroy();
        renderer.deleteImage();
        buffer.destroy();
        return result;
    }

    /**
     * Lets the library's renderer drive one of the app's filters.
     */
    public static final class FilterAdapter extends GPUImageFilter {
        public final ControllerList filter;

        public FilterAdapter(ControllerList filter) {
            this.filter = filter;
        }

        @Override
        public void onInit() {
            super.onInit();
            filter.init();
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            super.onOutputSizeChanged(width, height);
            filter.onOutputSizeChanged(width, height);
        }

        @Override
        public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            filter.onDraw(textureId, cubeBuffer, textureBuffer);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            filter.destroy();
        }
    }
}
