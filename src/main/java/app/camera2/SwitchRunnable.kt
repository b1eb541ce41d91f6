package app.camera2

import com.google.common.util.concurrent.ListenableFuture
import com.valtelin.client.cartoon.profile.PrEditorFragment
import com.valtelin.client.component.fragment.FaceCursor

class SwitchRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (this.kind) {
            0, 1, 3, 4 -> {
                // CameraX internals (Camera2CameraControlImpl, capture-config callbacks, video
                // internals), which the CameraX replacement doesn't expose; nothing in the app posts
                // these kinds.
                throw UnsupportedOperationException("CameraX internal runnable, kind $kind")
            }
            2 -> {
                val future = target as ListenableFuture<*>
                future.cancel(true)
            }
            5 -> {
                // androidx.profileinstaller's installer kick-off (ProfileInstaller.writeProfile), a
                // library that the app doesn't use; nothing in the app posts this kind.
                throw UnsupportedOperationException("profile installer kick-off")
            }
            6 -> {
                throw NullPointerException()
            }
            7 -> {
                val fragment = target as PrEditorFragment

                val filter = fragment.effectHolder.drawable

                fragment.binding.prPhotoView.invalidateDrawable(filter)

            }
            else -> {
                val cursor = target as FaceCursor
                val database = cursor.itemDatabase
                // RoomDatabase.close() runs only while it is open, under its write lock.
                database.close()
                // Runs whether or not the database was closed above.
                cursor.handlerThread.interrupt()
                cursor.sourceCursor.close()
                cursor.delegate.close()
            }
        }
    }
}
