package app.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.valtelin.client.libnative.CFRetinaDetector;

import detection.FaceDetector;

/**
 * What the photo picker needs from the app: face detection on a picked photo. Each row of the
 * result is one face: centre x and y, width and height (fractions of the image size), its angle, then
 * landmark x, y pairs.
 */
public class PickConfig implements FaceDetector {

    @Override
    public double[][] detectFaces(Context context, Bitmap bitmap) {
        // One detector serves the whole process; it is made on first use.
        if (CFRetinaDetector.instance == null) {
            synchronized (CFRetinaDetector.class) {
                if (CFRetinaDetector.instance == null) {
                    CFRetinaDetector.instance = new CFRetinaDetector();
                }
            }
        }
        return CFRetinaDetector.instance.detectRetinaFaces(bitmap, context.getAssets());
    }
}
