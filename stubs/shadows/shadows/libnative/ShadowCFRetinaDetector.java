// Stand-in for lib_native's face detector (RetinaFace, not to be had): a Robolectric shadow of
// CFRetinaDetector's native method finding faces as regions unlike the corner colour.
package shadows.libnative;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.valtelin.client.libnative.CFRetinaDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native face detector (lib_native, RetinaFace), which can't be had: a plain
 * detection computed from the image. The background colour is the mean of the four corners; each
 * connected region of pixels that differs clearly from it and covers at least 2% of the image is a
 * face. Rows, largest face first: centre x, centre y, width, height (fractions of the image size),
 * angle 0, then five landmarks (eyes, nose, mouth corners) placed in the box as x, y fractions.
 * Registered as a Robolectric shadow of CFRetinaDetector's native method.
 */
@Implements(CFRetinaDetector.class)
public class ShadowCFRetinaDetector {
    /**
     * The image is examined on a grid of at most this many cells along its longer side.
     */
    public static final int GRID = 160;
    public static final float MIN_AREA = 0.02f;
    /**
     * Sum of the channel differences above which a pixel is not background.
     */
    public static final int THRESHOLD = 90;

    public static int backgroundColor(Bitmap bitmap) {
        int w = bitmap.getWidth() - 1;
        int h = bitmap.getHeight() - 1;
        int[] corners = {bitmap.getPixel(0, 0), bitmap.getPixel(w, 0), bitmap.getPixel(0, h), bitmap.getPixel(w, h)};
        int r = 0;
        int g = 0;
        int b = 0;
        for (int c : corners) {
            r += Color.red(c);
            g += Color.green(c);
            b += Color.blue(c);
        }
        return Color.rgb(r / 4, g / 4, b / 4);
    }

    public static boolean isForeground(int color, int background) {
        int d = Math.abs(Color.red(color) - Color.red(background))
                + Math.abs(Color.green(color) - Color.green(background))
                + Math.abs(Color.blue(color) - Color.blue(background));
        return Color.alpha(color) > 127 && d > THRESHOLD;
    }

    @Implementation
    protected double[][] detectRetinaFaceInternal(Bitmap image, AssetManager assetManager) {
        int w = image.getWidth();
        int h = image.getHeight();
        float step = Math.max(1.0f, Math.max(w, h) / (float) GRID);
        int gw = Math.max(1, (int) (w / step));
        int gh = Math.max(1, (int) (h / step));
        int background = backgroundColor(image);
        boolean[] hit = new boolean[gw * gh];
        for (int y = 0; y < gh; y++) {
            for (int x = 0; x < gw; x++) {
                int c = image.getPixel(Math.min(w - 1, (int) (x * step)), Math.min(h - 1, (int) (y * step)));
                hit[y * gw + x] = isForeground(c, background);
            }
        }
        boolean[] seen = new boolean[gw * gh];
        List<int[]> regions = new ArrayList<>();
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < hit.length; start++) {
            if (!hit[start] || seen[start]) {
                continue;
            }
            // left, top, right, bottom, cells
            int[] box = {gw, gh, -1, -1, 0};
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int i = queue.poll();
                int x = i % gw;
                int y = i / gw;
                box[0] = Math.min(box[0], x);
                box[1] = Math.min(box[1], y);
                box[2] = Math.max(box[2], x);
                box[3] = Math.max(box[3], y);
                box[4]++;
                int[] next = {x > 0 ? i - 1 : -1, x < gw - 1 ? i + 1 : -1, y > 0 ? i - gw : -1, y < gh - 1 ? i + gw : -1};
                for (int n : next) {
                    if (n >= 0 && hit[n] && !seen[n]) {
                        seen[n] = true;
                        queue.add(n);
                    }
                }
            }
            if (box[4] >= MIN_AREA * gw * gh) {
                regions.add(box);
            }
        }
        Collections.sort(regions, (a, b) -> b[4] - a[4]);
        double[][] faces = new double[regions.size()][];
        for (int f = 0; f < faces.length; f++) {
            int[] box = regions.get(f);
            double bw = (box[2] - box[0] + 1) / (double) gw;
            double bh = (box[3] - box[1] + 1) / (double) gh;
            double cx = (box[0] + box[2] + 1) / 2.0 / gw;
            double cy = (box[1] + box[3] + 1) / 2.0 / gh;
            faces[f] = new double[]{cx, cy, bw, bh, 0.0,
                    cx - 0.2 * bw, cy - 0.1 * bh, cx + 0.2 * bw, cy - 0.1 * bh,
                    cx, cy + 0.05 * bh,
                    cx - 0.15 * bw, cy + 0.25 * bh, cx + 0.15 * bw, cy + 0.25 * bh};
        }
        return faces;
    }
}
