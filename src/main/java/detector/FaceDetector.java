package detector;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Finds the faces in a photo for the face-only gallery. Each row describes one face, as the picker's
 * face detection gives it; null or an empty array means none.
 */
public interface FaceDetector {
    double[][] detect(Context context, Bitmap bitmap);
}
