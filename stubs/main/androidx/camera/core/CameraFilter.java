// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: only the members
// the app calls. A filter narrows the cameras a CameraSelector may choose from.
package androidx.camera.core;

import java.util.List;

public interface CameraFilter {
    List<CameraInfo> filter(List<CameraInfo> cameraInfos);
}
