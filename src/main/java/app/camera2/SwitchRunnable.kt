/*
 * Runs one deferred action chosen by kind, casting target to the type that branch needs. The
 * actions include cancelling a future, notifying capture callbacks, redrawing an editor view,
 * starting a background task, or closing the resources held by a face cursor. Each kind expects
 * its own target type, so a mismatched kind and target fails at the cast.
 */
package app.camera2

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import com.valtelin.client.cartoon.profile.PrEditorFragment
import com.valtelin.client.component.fragment.FaceCursor
import app.camera2.s_2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SwitchRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val session = target as s_2
                session.j(session.m.h)
            }
            1 -> {
                val captureHolder = target as a0.j0_2
                for (callback in captureHolder.e) {
                    callback.b(a0.w_2.a_2())
                }
            }
            2 -> {
                val future = target as ListenableFuture<*>
                future.cancel(true)
            }
            3 -> {
                (target as k0.u_2).d()
            }
            4 -> {
                val owner = target as o0.h1_2
                owner.k.b(null)
            }
            5 -> {
                val context = target as Context
                // The pool has core size 0, at most one thread and an unbounded queue. The task
                // runs on a single new worker thread, which ends soon after the queue empties
                // because keep-alive is 0.
                val executor = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                val task = TaskRunnable(1, context)
                executor.execute(task)
            }
            6 -> {
                throw NullPointerException()
            }
            7 -> {
                val fragment = target as PrEditorFragment

                val filter = fragment.effectHolder.drawable

                // View.invalidateDrawable redraws only when the view recognizes the drawable as
                // its own.
                fragment.binding.prPhotoView.invalidateDrawable(filter)

            }
            else -> {
                val cursor = target as FaceCursor
                val database = cursor.itemDatabase
                // RoomDatabase.close() runs only while it is open, under its write lock.
                database.close()
                cursor.handlerThread.interrupt()
                cursor.sourceCursor.close()
                cursor.delegate.close()
            }
        }
    }
}
