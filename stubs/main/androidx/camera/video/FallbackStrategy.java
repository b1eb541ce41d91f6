// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: which
// quality to take when none of the wanted ones is supported.
package androidx.camera.video;

import java.util.List;

public final class FallbackStrategy {
    private final Quality quality;

    private FallbackStrategy(Quality quality) {
        this.quality = quality;
    }

    /** The highest supported quality not above the given one, else the lowest one above it. */
    public static FallbackStrategy lowerQualityOrHigherThan(Quality quality) {
        return new FallbackStrategy(quality);
    }

    Quality choose(List<Quality> supported) {
        Quality below = null;
        Quality above = null;
        for (Quality q : supported) {
            if (q.height <= quality.height) {
                if (below == null || q.height > below.height) {
                    below = q;
                }
            } else if (above == null || q.height < above.height) {
                above = q;
            }
        }
        return below != null ? below : above;
    }
}
