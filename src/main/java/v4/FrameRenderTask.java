package v4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;

import com.valtelin.client.cartoon.animation.CanvasAnimateTextureView;

/**
 * The render loop of CanvasAnimateTextureView, run on its own thread once the surface is available.
 * While the view is running it takes the next queued frame (a Bitmap) and draws the latest one,
 * fitted and centred, onto the view's canvas, one frame every frameDuration ms. Drawing happens
 * under the view's lock, so nothing is drawn once the view is detached.
 */
public final class FrameRenderTask implements Runnable {
    public final CanvasAnimateTextureView view;
    public final float frameDuration;
    public final SurfaceTexture surface;

    public FrameRenderTask(CanvasAnimateTextureView view, float frameDuration, SurfaceTexture surface) {
        this.view = view;
        this.frameDuration = frameDuration;
        this.surface = surface;
    }

    @Override
    public void run() {
        view.startTime = SystemClock.uptimeMillis();
        Bitmap frame = null;
        while (true) {
            long frameStart = SystemClock.uptimeMillis();
            synchronized (view.lock) {
                if (!view.running) {
                    return;
                }
                Object next = view.frameQueue.poll();
                if (next instanceof Bitmap) {
                    frame = (Bitmap) next;
                }
                Canvas canvas = view.lockCanvas();
                if (canvas != null) {
                    try {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        if (frame != null) {
                            Matrix matrix = new Matrix();
                            matrix.setRectToRect(new RectF(0, 0, frame.getWidth(), frame.getHeight()),
                                    new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), Matrix.ScaleToFit.CENTER);
                            canvas.drawBitmap(frame, matrix, null);
                        }
                    } finally {
                        view.unlockCanvasAndPost(canvas);
                    }
                }
            }
            long wait = (long) frameDuration - (SystemClock.uptimeMillis() - frameStart);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
