package detection;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Face detection on a picked photo, as the pick-photo sheet's loader asks its callback for it
 * (app.config.PickConfig implements it). Each row of the result is one face.
 */
public interface FaceDetector {
    double[][] detectFaces(Context context, Bitmap bitmap);
}
