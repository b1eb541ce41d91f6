/*
 * Runs one of several actions picked by the integer id, casting the stored component and parameter
 * to whatever types that branch expects, so a mismatched pairing fails with a ClassCastException
 * when run. Some branches hand a surface or a request on to another object, and one applies
 * accessibility state only if an operation is still pending. Branch 5 waits for a camera provider
 * future, builds a preview use case and binds it, logging any failure. The fallback branch swaps a
 * texture holder onto a new SurfaceTexture, notifies its listeners and only then releases the old
 * texture and surface.
 */
package app.camera3

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.activity.m_2
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.t0_2
import callback.SurfaceConsumer
import com.google.common.util.concurrent.ListenableFuture
import com.valtelin.client.component.fragment.PickPhotoFragment
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import operation.OperationExecutor
import session.SurfaceHolderRef
import support.AccessibilityUtils
import texture.SurfaceTextureHolder

/**
 * The id picks the branch, component is the receiver and parameter is the argument; id 1 has no
 * branch of its own, so it falls into the else case.
 */
class ActionRunnable(@JvmField val component: Any?, @JvmField val id: Int, @JvmField val parameter: Any?) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when(id) {
            // The consumer is called directly on whatever thread runs this runnable, not posted
            // elsewhere.
            0 -> (component as SurfaceConsumer).accept(
                SurfaceEvent(
                    4,
                    parameter as Surface
                )
            )
            // The new object is handed to the executor rather than run inline, so it runs on the
            // executor's thread.
            2 -> (component as OperationExecutor).executor.execute(m_2(7, parameter as SurfaceHolderRef))
            3 -> (component as PreviewView.a).`this$0`.p.a(parameter as PreviewRequest)
            4 -> {
                val controller = component as t0_2
                val operation: t0_2.b_2 = parameter as t0_2.a_2
                // If the operation is no longer in the controller's collection, nothing is
                // applied.
                if (controller.b.contains(operation)) {
                    val state = operation.a
                    val view: View = operation.c.K
                    AccessibilityUtils.apply(state, view)
                }
            }
            5 -> {

                val viewHolder = component as PickPhotoFragment.CameraViewHolder
                // The parameter must be a future that yields a ProcessCameraProvider; any other
                // result type fails at the cast below.
                val future: Future<*> = parameter as ListenableFuture<*>
                val fragment: PickPhotoFragment = viewHolder.fragment

                //camera
                try {

                    // get() blocks this thread until the provider is ready; an ExecutionException
                    // or InterruptedException is logged by the outer handlers and nothing is
                    // bound.
                    val cameraProvider = future.get() as ProcessCameraProvider

                    Log.d(
                        "CFPickFragment2",
                        "isDetached:" + fragment.isDetached
                    )


                    // A null binding returns early, so nothing is bound and cameraStarted is left
                    // as it was.
                    val binding = viewHolder.binding
                        ?: return


                    try {
                        val previewBuilder = Preview.Builder()
                        val preview = previewBuilder.build()
                        val previewView = binding.previewView
                        preview.setSurfaceProvider((previewView as PreviewView).surfaceProvider)

                        // The facing is read from saved state, and 1 is used when the key has no
                        // stored value.
                        val cameraFacing : Int = fragment.viewModel.savedState.getLiveData(
                            "PickPhotoModel.ARG_PARAM_CAMERA_FACING",
                            1
                        ).value as Int

                        // The group holds just the preview use case.
                        val imageCaptureBuilder = UseCaseGroup.Builder()
                        imageCaptureBuilder.addUseCase(preview)
                        val imageCapture = imageCaptureBuilder.build()

                        viewHolder.bindCamera(
                            cameraProvider,
                            cameraFacing,
                            imageCapture
                        )
                        // This runs only after bindCamera returns normally; an
                        // IllegalArgumentException from binding is logged and leaves the flag
                        // unchanged.
                        viewHolder.cameraStarted = true

                    } catch (e: ExecutionException) {
                        ("camera provider problem: " + Log.e(
                            "CFPickFragment2",
                            "camera provider problem: ",
                            e
                        ))
                    } catch (e: InterruptedException) {
                        ("camera provider problem: " + Log.e(
                            "CFPickFragment2",
                            "camera provider problem: ",
                            e
                        ))
                    } catch (e: IllegalArgumentException) {
                        ("bind camera failed" + Log.e(
                            "CFPickFragment2",
                            "bind camera failed",
                            e
                        ))
                    }
                } catch (e: ExecutionException) {
                    ("camera provider problem: " + Log.e(
                        "CFPickFragment2",
                        "camera provider problem: ",
                        e
                    ))
                } catch (e: InterruptedException) {
                    ("camera provider problem: " + Log.e(
                        "CFPickFragment2",
                        "camera provider problem: ",
                        e
                    ))
                } catch (e: IllegalArgumentException) {
                    ("bind camera failed" + Log.e(
                        "CFPickFragment2",
                        "bind camera failed",
                        e
                    ))
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")

                val holder = component as SurfaceTextureHolder
                val newTexture = parameter as SurfaceTexture
                val oldTexture: SurfaceTexture? = holder.surfaceTexture
                val oldSurface: Surface? = holder.surface
                // The new Surface is created from the incoming texture before the holder is
                // changed, so the old pair is still captured above for release.
                val newSurface = Surface(newTexture)
                holder.surfaceTexture = newTexture
                holder.surface = newSurface
                //call back
                for (listener: SurfaceTextureHolder.Listener in holder.listeners) {
                    // Listeners run after both fields point at the new texture and surface, so a
                    // listener that reads the holder sees the new pair.
                    listener.onSurfaceChanged()
                }
                // The old texture and surface are released only after every listener has run. On
                // the first swap the old values are null, so nothing is released.
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
        }
    }
}
