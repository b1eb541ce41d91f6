// Stand-in for CameraCharacteristicsCompat of CameraX camera-camera2 (not served), named
// compat.CameraCharacteristicsWrapper in the code that R8 merged; app.camera2.CaptureSessionState
// reads the capabilities through it. Only get(), handed on to the platform characteristics.
package compat;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraCharacteristicsWrapper {
    public final CameraCharacteristics characteristics;

    public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
