// Stand-in for lib_native's portrait-matting network (MODNet, not to be had): a Robolectric shadow
// of CFModNetDetector.detect giving a plain mask computed from the image.
package shadows.libnative;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.valtelin.client.libnative.CFModNetDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native portrait-matting network (lib_native, MODNet), which can't be had: a
 * plain mask computed from the image. Every pixel that differs clearly from the background colour
 * (see ShadowCFRetinaDetector.isForeground) is foreground (alpha 255), the rest background
 * (alpha 0). Registered as a Robolectric shadow of CFModNetDetector's native detect; init needs no
 * model here.
 */
@Implements(CFModNetDetector.class)
public class ShadowCFModNetDetector {

    /**
     * Fills outputMask (any size, ALPHA_8) from inputBitmap scaled to it; returns the number of
     * foreground pixels.
     */
    @Implementation
    protected int detect(Bitmap inputBitmap, Bitmap outputMask) {
        int w = inputBitmap.getWidth();
        int h = inputBitmap.getHeight();
        int mw = outputMask.getWidth();
        int mh = outputMask.getHeight();
        int background = ShadowCFRetinaDetector.backgroundColor(inputBitmap);
        int[] mask = new int[mw * mh];
        int count = 0;
        for (int y = 0; y < mh; y++) {
            for (int x = 0; x < mw; x++) {
                int c = inputBitmap.getPixel(Math.min(w - 1, x * w / mw), Math.min(h - 1, y * h / mh));
                boolean hit = ShadowCFRetinaDetector.isForeground(c, background);
                mask[y * mw + x] = hit ? Color.BLACK : Color.TRANSPARENT;
                if (hit) {
                    count++;
                }
            }
        }
        outputMask.setPixels(mask, 0, mw, 0, 0, mw, mh);
        return count;
    }
}
