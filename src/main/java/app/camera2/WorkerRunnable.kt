/*
 * Runs one deferred action chosen by kind, casting target to what that branch expects. Besides
 * short forwarding calls, it holds several longer routines. One is a recorder step decided under a
 * lock and acted on after the lock is released. Others are activity recreation with a reflective
 * path for older API levels, loading emoji font metadata and reporting the result to a callback, a
 * polling loop that smooths progress values, and a refresh trigger for an empty theme list. The
 * last is a cleanup loop that evicts idle connections from a pool and sleeps until the next one
 * may expire.
 */
package app.camera2

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import android.util.Log
import app.editor.state.EditMaskState
import app.ui.DeferredUpdater
import com.valtelin.client.cartoon.animation.SmoothProgress
import com.valtelin.client.cartoon.profile.PrThemeListFragment
import app.camera2.r0_2
import java.lang.reflect.Method
import java.util.ArrayDeque

class WorkerRunnable(val kind: Int, val target: Any?) : Runnable {

    override fun run() {

        when (kind) {
            0 -> {
                val handle = target as r0_2.d
                handle.c()
            }
            1 -> {
                val captureHolder = target as a0.j0_2
                for (item in captureHolder.e) {
                    // A fresh a0.r_2 is created for each item rather than shared between them.
                    item.c(a0.r_2())
                }
            }
            2 -> {
                val handle = target as z.m0_2
                handle.c()
            }
            3 -> {
                (target as a0.o0_2).a()
            }
            4 -> {
                val recorder = target as o0.i0_2
                var update: o0.i0_2.f_2? = null
                var released: o0.k_2? = null

                var notify = true
                // The decision is made while holding recorder.f, but the resulting call to F or i
                // runs after the lock is released. Only ordinals 1 and 2 of h lead to any action,
                // and ordinal 1 turns notification off.
                synchronized(recorder.f) {
                    val ordinal = recorder.h.ordinal
                    if (ordinal == 1 || ordinal == 2) {
                        if (ordinal == 1) {
                            notify = false
                        }

                        // Nothing happens while k is set or X is true. Otherwise, when V is
                        // INACTIVE, the current l is taken and the field is cleared under the lock
                        // before it goes to i with code 4.
                        if (recorder.k != null || recorder.X) {

                        }
                        else if (recorder.V == o0.i1_2.a_2.INACTIVE) {
                            released = recorder.l
                            recorder.l = null
                            recorder.w()
                        }
                        else if (recorder.C != null) {
                            update = recorder.p(recorder.h)
                        }
                    }
                    else {
                        notify = false
                    }
                }
                if (update != null) {
                    recorder.F(update!!, notify)
                }
                else if (released != null) {
                    val releasedRecording = released as o0.k_2
                    recorder.i(releasedRecording, 4)
                }

            }
            5 -> {
                val handle = target as v0.k_2
                handle.e()
            }
            6 -> {
                val activity = target as Activity

                if (!activity.isFinishing) {
                    var polyfilled = false
                    // API 28 and later recreate directly. Older levels try the reflective path and
                    // fall back to recreate() when that path is unavailable, throws, or finds no
                    // token.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate()
                        polyfilled = true
                    } else {
                        val execute: Boolean =
                            Build.VERSION.SDK_INT == 26 ||
                                    Build.VERSION.SDK_INT == 27
                        val f: Method? = o1.e_2.f
                        // The path is skipped when API 26 or 27 has no method f, or when both e
                        // and d are null.
                        if (!(execute && f == null || o1.e_2.e == null && o1.e_2.d == null)) {
                            try {
                                val token: Any? = o1.e_2.c.get(activity)
                                // The second read happens only when a token exists, and both
                                // values must be non-null for the reflective path to run.
                                val activityThread: Any? = if (token != null) o1.e_2.b.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application: Application = activity.application
                                    val callbacks = o1.e_2.a_2(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler: Handler = o1.e_2.g
                                    handler.post(
                                        o1.b_2(
                                            callbacks,
                                            token
                                        )
                                    )
                                    val execute2: Boolean =
                                        Build.VERSION.SDK_INT == 26 ||
                                            Build.VERSION.SDK_INT == 27
                                    // On API 26 and 27, method f is invoked on the object read
                                    // through b with nine arguments, starting with the token;
                                    // other levels call recreate().
                                    try {
                                        if (execute2) {
                                            val args = arrayOfNulls<Any>(9)
                                            args[0] = token
                                            args[1] = null
                                            args[2] = null
                                            args[3] = 0
                                            args[4] = false
                                            args[5] = null
                                            args[6] = null
                                            args[7] = false
                                            args[8] = false
                                            f!!.invoke(activityThread, *args)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // This post sits in finally, so the task holding the
                                        // application and callbacks is queued even when the invoke
                                        // throws.
                                        handler.post(
                                            o1.c_2(
                                                application,
                                                callbacks
                                            )
                                        )
                                    }
                                    polyfilled = true
                                }
                            } catch (th: Throwable) {
                                // falls back to a plain recreate() below
                            }
                        }
                    }
                    if (!polyfilled) {
                        activity.recreate()
                    }
                }
            }
            7 -> {
                val loader = target as androidx.emoji2.text.l_2.b_2
                synchronized(loader.d) {
                    // Returns early when no callback h is set, before any font work starts.
                    if (loader.h == null) {
                        return
                    }
                }

                try {
                    val fetchFonts = loader.d()
                    val resultCode = fetchFonts.e
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any non-zero result code, including 2, ends loading through the catch below,
                    // which reports the exception to h.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    val metadataRepo = try {
                        // Two trace sections are nested and each finally ends one of them. This
                        // keeps begin and end calls balanced even when a missing typeface or
                        // buffer throws.
                        androidx.core.os.TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val typeface = r1.e_2.a.b(context, arrayOf(fetchFonts), 0)
                        val buffer = r1.m_2.e(loader.a, fetchFonts.a)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            androidx.core.os.TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer))
                        } finally {
                            androidx.core.os.TraceCompat.endSection()
                        }
                    } finally {
                        androidx.core.os.TraceCompat.endSection()
                    }
                    // h is read under the lock with a null-safe call, so a callback that is now
                    // null receives nothing. b() runs on both the success and the failure path.
                    synchronized(loader.d) {
                        loader.h?.b(metadataRepo)
                    }
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(t)
                    }
                    loader.b()
                }
            }
            8 -> {
                throw NullPointerException()
            }
            9 -> {
                val progress = target as SmoothProgress
                // Polls until active turns false; an interrupted sleep is logged and the loop
                // carries on.
                while (progress.active) {
                    try {
                        val now = System.currentTimeMillis()
                        val lastUpdate = progress.elapsed
                        val idx2 = lastUpdate - progress.startTime
                        val idx1 = now - lastUpdate
                        val idx0 = progress.current
                        val factor = idx2.toFloat()

                        // With current at zero, the value grows linearly at step per second since
                        // the last update, capped at target and 1. Otherwise current is
                        // extrapolated by the ratio of time since the last update to the time from
                        // start to that update. Example: current 0.2, 2000 ms from start to the
                        // last update and 500 ms since then gives (0.25 + 1) * 0.2 = 0.25, which
                        // is then clamped to target, 1 and 0.
                        if (idx0 == 0.0f) {
                            val target = progress.target
                            if (target > 0.0f) {
                                val value = Math.min(
                                    Math.min(idx1 / 1000.0f * progress.step, target),
                                    1.0f
                                )
                                // postValue lets this worker thread publish to the LiveData.
                                progress.progressLiveData.postValue(Math.max(value, 0.0f))
                            }
                        }
                        else {
                            val value = Math.min(
                                Math.min((idx1.toFloat() / factor + 1.0f) * idx0, progress.target),
                                1.0f
                            )
                            progress.progressLiveData.postValue(Math.max(value, 0.0f))
                        }

                        Thread.sleep(progress.interval)
                    } catch (e: java.lang.InterruptedException) {
                        Log.e("SmoothProgress", "sleep error ", e)
                    }
                }
            }
            10 -> {
                val fragment = target as PrThemeListFragment
                val size = fragment.listOfList.value!!.size
                Log.d("PrThemeListFragment", "trigger manual refresh if 0 data:$size")
                // On SwipeRefreshLayout, setRefreshing(true) only shows the spinner, so the
                // listener is called directly to load data.
                if (size == 0) {
                    fragment.binding.swipeRefresh.setEnabled(true)
                    fragment.binding.swipeRefresh.setRefreshing(true)
                    fragment.refreshListener.onRefresh()
                }
            }
            11 -> {
                val maskState = target as EditMaskState
                maskState.photoView.invalidate()
            }
            12 -> {
                val updater = target as DeferredUpdater
                updater.dispatcher.e(f0.e_2(updater))
            }
            else -> {
                val pool = target as ce.f_2

                while (true) {
                    val nanoTime = System.nanoTime()
                    var waitNanos: Long
                    var evict = false
                    var longestIdle: ce.e_2? = null

                    synchronized(pool) {
                        var longestIdleDuration = Long.MIN_VALUE
                        var idleCount = 0
                        var inUseCount = 0
                        // A connection for which pool.b returns a positive value counts as in use.
                        // Among the rest, the one idle longest (nanoTime minus q) becomes the
                        // eviction candidate.
                        for (connection in pool.d_3 as ArrayDeque<ce.e_2>) {
                            if (pool.b(connection, nanoTime) > 0) {
                                inUseCount++
                                continue
                            }
                            idleCount++
                            val idleDuration = nanoTime - connection.q
                            if (idleDuration > longestIdleDuration) {
                                longestIdle = connection
                                longestIdleDuration = idleDuration
                            }
                        }
                        waitNanos = pool.b
                        // The loop waits while the longest idle time is below pool.b and the idle
                        // count does not exceed pool.a. Example: a pool.b of 300 s and a longest
                        // idle of 100 s gives a 200 s wait. With no idle and no in-use connections
                        // the loop stops and clears pool.f; with only in-use ones it waits the
                        // full pool.b.
                        if (longestIdleDuration < waitNanos && idleCount <= pool.a) {
                            if (idleCount > 0) {
                                waitNanos -= longestIdleDuration
                            } else if (inUseCount <= 0) {
                                // nothing left to clean up
                                pool.f = false
                                waitNanos = -1L
                            }
                        } else {
                            // Otherwise the longest-idle connection leaves the deque under the
                            // lock. Its e is passed to ae.d.d outside the lock, and the loop runs
                            // again at once.
                            pool.d_3.remove(longestIdle)
                            evict = true
                        }
                    }

                    if (evict) {
                        ae.d.d(longestIdle!!.e)
                        waitNanos = 0L
                    }

                    if (waitNanos == -1L) return
                    if (waitNanos > 0L) {
                        // Splits the wait for Object.wait: 2_500_000_123 ns gives 2500 ms and 123
                        // ns.
                        val waitMillis = waitNanos / 1000000L
                        val remainderNanos = waitNanos - 1000000L * waitMillis
                        synchronized(pool) {
                            // Waiting on the pool releases its monitor, so a notify on the pool
                            // ends the wait early; an interrupt just starts the next pass of the
                            // loop.
                            try {
                                (pool as java.lang.Object).wait(waitMillis, remainderNanos.toInt())
                            } catch (e: InterruptedException) {
                            }
                        }
                    }

                }
            }
        }
    }

}
