package app.camera3

import android.util.Log
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.common.util.concurrent.ListenableFuture
import com.valtelin.client.component.fragment.PickPhotoFragment
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * The id decides the types of component and parameter; a mismatched pair fails with
 * ClassCastException at the cast.
 */
class ActionRunnable(@JvmField val component: Any?, @JvmField val id: Int, @JvmField val parameter: Any?) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when(id) {
            0, 2, 3, 4 -> {
                // Library internals: CameraX's SurfaceRequest result and PreviewView surface-provider
                // re-posting, a surface holder's executor, and fragment's SpecialEffectsController
                // (package-private); none is exposed. Nothing in the app posts these kinds.
                throw UnsupportedOperationException("library internal runnable, id $id")
            }
            5 -> {

                val viewHolder = component as PickPhotoFragment.CameraViewHolder
                val future: Future<*> = parameter as ListenableFuture<*>
                val fragment: PickPhotoFragment = viewHolder.fragment

                //camera
                try {

                    // get() blocks until the provider future completes; failure or interruption
                    // goes to the outer catches.
                    val cameraProvider = future.get() as ProcessCameraProvider

                    Log.d(
                        "CFPickFragment2",
                        "isDetached:" + fragment.isDetached
                    )


                    // A null binding ends the task quietly and cameraStarted keeps its old value.
                    val binding = viewHolder.binding
                        ?: return


                    try {
                        val previewBuilder = Preview.Builder()
                        val preview = previewBuilder.build()
                        val previewView = binding.previewView
                        preview.setSurfaceProvider((previewView as PreviewView).surfaceProvider)

                        // The camera facing comes from saved state and defaults to 1 when no value
                        // is stored.
                        val cameraFacing : Int = fragment.viewModel.savedState.getLiveData(
                            "PickPhotoModel.ARG_PARAM_CAMERA_FACING",
                            1
                        ).value as Int

                        val imageCaptureBuilder = UseCaseGroup.Builder()
                        imageCaptureBuilder.addUseCase(preview)
                        val imageCapture = imageCaptureBuilder.build()

                        viewHolder.bindCamera(
                            cameraProvider,
                            cameraFacing,
                            imageCapture
                        )
                        // This is set only after bindCamera returns without throwing; a logged
                        // failure leaves it unchanged.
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
                // Id 1 and any id not matched above: a camera surface holder's texture swap, a
                // CameraX internal the replacement doesn't expose.
                throw UnsupportedOperationException("camera surface texture swap, id $id")
            }
        }
    }
}
