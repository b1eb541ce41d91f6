package app.camera2

import android.app.Activity
import android.util.Log
import androidx.core.app.ActivityCompat
import app.editor.state.EditMaskState
import com.valtelin.client.cartoon.animation.SmoothProgress
import com.valtelin.client.cartoon.profile.PrThemeListFragment

class WorkerRunnable(val kind: Int, val target: Any?) : Runnable {

    override fun run() {

        when (kind) {
            0, 1, 2, 3, 4, 5 -> {
                // CameraX internals (capture callbacks, a deferrable surface, the video Recorder's
                // state handling and the encoder), which the CameraX replacement doesn't expose;
                // nothing in the app posts these kinds.
                throw UnsupportedOperationException("CameraX internal runnable, kind $kind")
            }
            6 -> {
                // androidx.core's ActivityCompat.recreate, which this branch had inlined.
                ActivityCompat.recreate(target as Activity)
            }
            7 -> {
                // emoji2's font-request metadata loader, a library that the app doesn't use;
                // nothing in the app posts this kind.
                throw UnsupportedOperationException("emoji2 font metadata loader")
            }
            8 -> {
                throw NullPointerException()
            }
            9 -> {
                val progress = target as SmoothProgress
                while (progress.active) {
                    try {
                        val now = System.currentTimeMillis()
                        val lastUpdate = progress.elapsed
                        val idx2 = lastUpdate - progress.startTime
                        val idx1 = now - lastUpdate
                        val idx0 = progress.current
                        val factor = idx2.toFloat()

                        // Starting from zero, progress grows linearly with elapsed time. For
                        // example, 500 ms at speed 0.4 gives 0.2, capped by targetProgress and by
                        // 1.
                        if (idx0 == 0.0f) {
                            val target = progress.target
                            if (target > 0.0f) {
                                val value = Math.min(
                                    Math.min(idx1 / 1000.0f * progress.step, target),
                                    1.0f
                                )
                                progress.progressLiveData.postValue(Math.max(value, 0.0f))
                            }
                        }
                        else {
                            // Otherwise progress is extrapolated from the last interval. With 100
                            // ms since the last update, a previous interval of 200 ms and progress
                            // 0.3, the value is (0.5 + 1) * 0.3 = 0.45, then capped by
                            // targetProgress and by 1.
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
                // Refresh is started only when the list is empty.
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
            else -> {
                // Kind 12 was a CameraX future internal, the others OkHttp's connection-pool cleanup
                // loop (package-private in OkHttp); the libraries run their own. Nothing in the app
                // posts these kinds.
                throw UnsupportedOperationException("library internal runnable, kind $kind")
            }
        }
    }

}
