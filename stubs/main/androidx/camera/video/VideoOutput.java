// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: what a
// VideoCapture feeds. The stand-in camera has no Surface, so frames come as Bitmaps.
package androidx.camera.video;

import android.graphics.Bitmap;

public interface VideoOutput {
    void onFrame(Bitmap frame);
}
