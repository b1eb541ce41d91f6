// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: keeps the cameras
// whose lens faces the given way.
package androidx.camera.core.impl;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;

import java.util.ArrayList;
import java.util.List;

public class LensFacingCameraFilter implements CameraFilter {
    private final int lensFacing;

    public LensFacingCameraFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        List<CameraInfo> result = new ArrayList<>();
        for (CameraInfo info : cameraInfos) {
            if (info.getLensFacing() == lensFacing) {
                result.add(info);
            }
        }
        return result;
    }
}
