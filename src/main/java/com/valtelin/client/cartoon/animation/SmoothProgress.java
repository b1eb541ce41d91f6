package com.valtelin.client.cartoon.animation;

import android.util.Log;

import androidx.lifecycle.i_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;

import app.camera2.WorkerRunnable;

/**
 * 平滑进度条, 实现LifecycleObserver接口, 在普通线程里更新progress值
 */
public class SmoothProgress implements l_2 {

    public float current = 0.0f;
    public float target = 0.0f;

    public final long interval;
    public long elapsed;
    public final float step;
    public boolean active = false;
    public long startTime;
    public final t_2<Float> progressLiveData = new t_2<>(0.0f);

    /**
     * A Thread can be started only once, so this single worker is started at most once per
     * instance.
     */
    public final Thread worker = new Thread(new WorkerRunnable(9, this));

    public SmoothProgress() {
        this.interval = 500;  // 默认间隔500毫秒
        this.step = 0.1f;
    }

    @Override
    public final void d(n_2 source, i_2.a_2 event) {
        i_2.b_2 state = source.u().c;
        // The lifecycle state is read from the source rather than from the event. A destroyed
        // owner clears active before c is called with this observer.
        if (state == i_2.b_2.DESTROYED) {
            active = false;
            source.u().c(this);
        } else if (state.c(i_2.b_2.STARTED)) {
            active = true;
            // isAlive keeps a second STARTED-or-later event from calling start on a running
            // worker, which would throw.
            if (!worker.isAlive()) {
                worker.start();
                Log.d("SmoothProgress", "started");
            }
        }
    }

}
