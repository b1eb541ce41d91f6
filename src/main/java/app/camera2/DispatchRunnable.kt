/*
 * Runs one of several deferred actions chosen by kind, each casting target and argument to the
 * types that branch needs. The short branches forward an event or error to a callback, or cancel a
 * pending buffer future. The last branch lays out face markers over a fit-centered drawable. It
 * maps face coordinates from the view model's saved-state faces to view pixels, then adds one
 * button per face, a center marker and one marker per landmark pair.
 */
package app.camera2

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.Log
import app.camera.FaceClickListener
import app.camera.FaceThumbnailTarget
import com.google.common.util.concurrent.ListenableFuture
import o0.`i0_2$c`
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class DispatchRunnable(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    override fun run() {
        val receiver = target
        val value = argument
        when (this.kind) {
            0 -> {
                (receiver as a0.o_2).c(value as a0.r_2)
            }
            1 -> {
                val recorderCallback = receiver as o0.i0_2.f_2
                val event = value as o0.j1_2
                recorderCallback.t().accept(event)
            }
            2 -> {
                val callback = receiver as r0.g_2.c_2
                val error = value as Throwable
                val sourceCallback = callback as `i0_2$c`
                x.o0_2.c("Recorder", "Error occurred after audio source started.", error)
                // Only errors of type r0.h reach the wrapped consumer; all errors are passed to
                // x.o0_2.c above.
                if (error is r0.h) {
                    sourceCallback.`val$a`.accept(error)
                }
            }
            3 -> {
                val input = receiver as v0.u_2.b_2
                val future: Future<*> = value as ListenableFuture<*>
                // cancel(true) returns false only when the future has already completed or been
                // cancelled, so the buffer it produced is cancelled instead. get() then returns
                // without blocking, and it throws CancellationException if the future had been
                // cancelled, which is caught below.
                if (!future.cancel(true)) {
                    androidx.activity.y_2.n(null, future.isDone)
                    try {
                        (future.get() as v0.y_2).cancel()
                    } catch (e: ExecutionException) {
                        x.o0_2.h(
                            input.`this$0`.a,
                            "Unable to cancel the input buffer: $e"
                        )
                    } catch (e: InterruptedException) {
                        x.o0_2.h(
                            input.`this$0`.a,
                            "Unable to cancel the input buffer: $e"
                        )
                    } catch (e: CancellationException) {
                        x.o0_2.h(
                            input.`this$0`.a,
                            "Unable to cancel the input buffer: $e"
                        )
                    }
                }
            }
            4 -> {
                throw NullPointerException()
            }
            else -> {
                val imageTarget = receiver as FaceThumbnailTarget
                val drawable = value as Drawable
                val fragment = imageTarget.fragment
                val layoutInflater = fragment.layoutInflater

                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight

                Log.d("FEPickFaceFragment", "initView")

                val fw = fragment.binding.root.getWidth()
                val fh = fragment.binding.root.getHeight()

                Log.d("FEPickFaceFragment", "iw:$intrinsicWidth ih:$intrinsicHeight fw:$fw fh:$fh")


                val rawScaleW = fw.toFloat() / intrinsicWidth
                val rawScaleH = fh.toFloat() / intrinsicHeight

                // Fit-center scaling: the smaller ratio keeps the whole drawable inside the root.
                // Example: a 1000x2000 drawable in a 1080x1920 root gives ratios 1.08 and 0.96, so
                // scale is 0.96, the scaled size is 960x1920, wBias is 60 and hBias is 0.
                val scale = Math.min(rawScaleW, rawScaleH)

                val scaledW = intrinsicWidth * scale
                val scaledH = intrinsicHeight * scale

                val wBias = (fw - scaledW) / 2
                val hBias = (fh - scaledH) / 2

                Log.d("FEPickFaceFragment", "wscale:$rawScaleW hscale:$rawScaleH")
                Log.d("FEPickFaceFragment", "scaledW:$scaledW scaledH:$scaledH")
                Log.d("FEPickFaceFragment", "wbias:$wBias hbias:$hBias")

                val points = fragment.viewModel.handle.getLiveData<Any>("ARG_PARAM_FACES").value
                // Each row needs at least five values: center x and y and width and height as
                // fractions of the drawable, then a fifth value passed to addFaceButton, then
                // optional landmark pairs.
                val pointsRow = points as Array<DoubleArray>
                for (i in pointsRow.indices) {
                    val pointRow = pointsRow[i]
                    val size: PointF = PointF(pointRow[2].toFloat() * scaledW, pointRow[3].toFloat() * scaledH)
                    // Fractions are multiplied by the scaled size and shifted by the bias. With
                    // the example above, x 0.5 maps to 0.5*960+60 = 540.
                    val center: PointF = PointF((pointRow[0] * scaledW + wBias).toFloat(), (pointRow[1] * scaledH + hBias).toFloat())

                    Log.d("FEPickFaceFragment", "origin center x:${pointRow[0]} y:${pointRow[1]}")
                    Log.d("FEPickFaceFragment", "scaled center x:${center.x} y:${center.y}")
                    Log.d("FEPickFaceFragment", "scaled size x:${size.x} y:${size.y}")

                    val topleft = PointF(center.x, center.y)
                    // addFaceButton takes the top-left corner, so the center is moved back by half
                    // the face size.
                    topleft.offset(-size.x / 2, -size.y / 2)

                    val v1 = fragment.addFaceButton(layoutInflater, topleft.x, topleft.y, size.x, size.y, pointRow[4].toFloat())
                    // The listener receives the row index i, which ties the button to that face in
                    // the array.
                    v1.setOnClickListener(FaceClickListener(fragment, i))

                    fragment.addFaceButton(layoutInflater, center.x, center.y, 10f, 10f, 0f)

                    // remaining values are landmark (x, y) pairs
                    for (k in 5 until pointRow.size step 2) {
                        fragment.addFaceButton(layoutInflater, (pointRow[k] * scaledW + wBias).toFloat(), (pointRow[k + 1] * scaledH + hBias).toFloat(), 10f, 10f, 0f)
                    }
                }
            }
        }
    }
}
