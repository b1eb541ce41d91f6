/*
 * Runs a native routine that fills a mask bitmap from an input bitmap; the OpenCV and project
 * native libraries load when the class is first initialized.
 */
package com.valtelin.client.libnative;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

public class CFModNetDetector {
    public static CFModNetDetector instance;

    static {
        System.loadLibrary("opencv_java4");
        System.loadLibrary("lib_native");
    }

    public boolean initialized = false;

    /**
     * Native init runs once per instance with the first call's AssetManager, and later values of
     * am are ignored. The mask is always 320x320, alpha only, whatever the input size.
     */
    public final Bitmap runDetection(final Bitmap bitmap, final AssetManager am) {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    init(am);
                    initialized = true;
                }
            }
        }
        Bitmap maskBitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ALPHA_8);
        detect(bitmap, maskBitmap);
        return maskBitmap;
    }

    private native int detect(Bitmap inputBitmap, Bitmap outputMask);

    private native void init(AssetManager mgr);

}
