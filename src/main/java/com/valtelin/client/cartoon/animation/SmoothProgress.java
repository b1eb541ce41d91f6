/*
 * Holds current and target progress, a 500 ms interval, a 0.1 step and a LiveData for the value.
 * The worker thread receives this object through WorkerRunnable. Lifecycle events switch active on
 * or off and start that thread.
 */
package com.valtelin.client.cartoon.animation;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.camera2.WorkerRunnable;

/**
 * 平滑进度条, 实现LifecycleObserver接口, 在普通线程里更新progress值
 */
public class SmoothProgress implements LifecycleEventObserver {

    public float current = 0.0f;
    public float target = 0.0f;

    public final long interval;
    public long elapsed;
    public final float step;
    public boolean active = false;
    public long startTime;
    public final MutableLiveData<Float> progressLiveData = new MutableLiveData<>(0.0f);

    public final Thread worker = new Thread(new WorkerRunnable(9, this));

    public SmoothProgress() {
        this.interval = 500;  // 默认间隔500毫秒
        this.step = 0.1f;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle.State state = source.getLifecycle().getCurrentState();
        if (state == Lifecycle.State.DESTROYED) {
            active = false;
            source.getLifecycle().removeObserver(this);
        } else if (state.isAtLeast(Lifecycle.State.STARTED)) {
            active = true;
            // The isAlive check keeps repeated STARTED or RESUMED events from calling start on a
            // thread that is still running; a CREATED state changes nothing here.
            if (!worker.isAlive()) {
                worker.start();
                Log.d("SmoothProgress", "started");
            }
        }
    }

}
