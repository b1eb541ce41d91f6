/*
 * Holds per-session capture state: a request scheduler, the session holder, an image writer and
 * flags. Two flags are derived once in the constructor from the camera characteristics and the
 * extension registry. The remaining mutable fields start as null or false and are set by other
 * code.
 */
package app.camera2;

import android.hardware.camera2.CameraCharacteristics;
import android.media.ImageWriter;

import androidx.camera.core.d$a;

import cameraimpl.CaptureSessionHolder;
import compat.CameraCharacteristicsWrapper;
import executors.ThreadPoolExecutorHolder;
import extensions.ExtensionRegistry;
import extensions.HasStillCaptureExtension;
import scheduling.RequestScheduler;

public final class CaptureSessionState {
    public final RequestScheduler executor;

    public androidx.camera.core.e_2 captureSource;

    public CaptureSessionHolder session;

    /** Image writer. */
    public ImageWriter imageWriter;

    public d$a completer;

    /** Camera characteristics. */
    public final CameraCharacteristicsWrapper characteristics;

    public boolean released = false;

    public boolean stopped = false;

    /** Whether the camera advertises private reprocessing. */
    public boolean reprocessingSupported = false;

    public boolean hasStillCapture = false;

    /**
     * Initializes state container.
     *
     * @param characteristics camera characteristics
     */
    public CaptureSessionState(CameraCharacteristicsWrapper characteristics) {
        this.characteristics = characteristics;
        // A null capability array leaves reprocessingSupported false. Otherwise the loop stops at
        // the first private-reprocessing entry.
        int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        boolean found = false;
        if (capabilities != null) {
            for (int capability : capabilities) {
                if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING) {
                    found = true;
                    break;
                }
            }
        }
        reprocessingSupported = found;
        // True only when the registry returns a non-null entry for HasStillCaptureExtension.
        hasStillCapture = ExtensionRegistry.get(HasStillCaptureExtension.class) != null;
        // Each instance builds its own scheduler over a fresh ThreadPoolExecutorHolder.
        executor = new RequestScheduler(new ThreadPoolExecutorHolder());
    }
}
