/*
 * Runs frame rendering for a TextureView on a separate thread. When the surface becomes available,
 * it starts a FrameRenderTask with this view, a per-frame duration and the surface. It clears
 * running when the view detaches or the surface is destroyed. The running flag, lock, frameQueue
 * and startTime are public fields of the view that the task receives.
 */
package com.valtelin.client.cartoon.animation;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import java.util.concurrent.ConcurrentLinkedQueue;

import v4.FrameRenderTask;

public class CanvasAnimateTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public final float fps = 30.0f;
    public boolean running = false;
    /**
     * Detach clears running while holding this lock, so other code that synchronizes on it sees
     * that change as one step with the superclass detach.
     */
    public final Object lock = new Object();
    public final ConcurrentLinkedQueue frameQueue = new ConcurrentLinkedQueue();
    public long startTime = 0;

    public CanvasAnimateTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }


    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.d("CanvasAnimateTextureView", "onVisibleChanged");
    }

    @Override
    public final void onDetachedFromWindow() {
        synchronized (lock) {
            super.onDetachedFromWindow();
            running = false;
            Log.d("CanvasAnimateTextureView", "onDetachedFromWindow");
        }
    }


    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // At 30 fps this is 1000 / 30 ≈ 33.33 ms per frame.
        float frameDuration = 1000.0f / fps;  // 计算帧持续时间（毫秒）
        Thread thread = new Thread(new FrameRenderTask(this, frameDuration, surface));
        running = true;  // 只有在设置 running 为 true 后才启动线程
        thread.start();  // 在线程创建后立即启动
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("CanvasAnimateTextureView", "onSurfaceTextureDestroyed");
        running = false;
        // Returning false means the TextureView does not release the SurfaceTexture itself after
        // destruction.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d("CanvasAnimateTextureView", "onSurfaceTextureSizeChanged " + surface + " w:" + width + " h:" + height);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


}
