/*
 * Thin wrapper that passes a bitmap and an AssetManager to a native routine and returns its
 * two-dimensional double array unchanged.
 */
package com.valtelin.client.libnative;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

public class CFRetinaDetector {
    public static CFRetinaDetector instance = null;

    static {
        System.loadLibrary("opencv_java4");
        System.loadLibrary("lib_native");
    }

    private native double[][] detectRetinaFaceInternal(Bitmap image, AssetManager assetManager);

    public final double[][] detectRetinaFaces(Bitmap image, AssetManager assetManager) {
        double[][] result = detectRetinaFaceInternal(image, assetManager);
        return result;
    }

}
