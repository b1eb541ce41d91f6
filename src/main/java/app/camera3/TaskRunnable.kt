/*
 * Runs a task picked by id against a single target. Id 0 cancels a preview request's future with
 * interruption allowed, and id 1 attaches a SessionCallback to the session's future so that it
 * runs on the session executor. Id 2 logs the target and then throws, and every other id throws
 * NullPointerException.
 */
package app.camera3

import android.util.Range
import futures.FutureCallbacks
import session.CameraSession
import session.SessionCallback
import support.DebugLog

class TaskRunnable(@JvmField val id: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when(id) {
            0 -> (target as PreviewRequest).future.cancel(true)
            1 -> {
                val session = target as CameraSession
                val range: Range<Long> = CameraSession.DEFAULT_RANGE
                val future = session.sessionFuture()
                // The listener wraps both the future and the callback and runs on session.executor
                // rather than on the calling thread.
                future.addListener(
                    FutureCallbacks.FutureListener(
                        future,
                        SessionCallback(session)
                    ), session.executor
                )
            }
            2 -> {
                DebugLog.log(target)
                throw NullPointerException()
            }
            else -> throw NullPointerException()
        }
    }
}
