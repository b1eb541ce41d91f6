// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: the first
// wanted quality that the camera supports, else the fallback's choice.
package androidx.camera.video;

import java.util.ArrayList;
import java.util.List;

public final class QualitySelector {
    private final List<Quality> qualities;
    private final FallbackStrategy fallback;

    private QualitySelector(List<Quality> qualities, FallbackStrategy fallback) {
        this.qualities = qualities;
        this.fallback = fallback;
    }

    public static QualitySelector fromOrderedList(List<Quality> qualities, FallbackStrategy fallbackStrategy) {
        if (qualities.isEmpty()) {
            throw new IllegalArgumentException("Quality list cannot be empty");
        }
        return new QualitySelector(new ArrayList<>(qualities), fallbackStrategy);
    }

    /** The chosen quality among the supported ones, or null when there is none. */
    Quality select(List<Quality> supported) {
        for (Quality q : qualities) {
            if (supported.contains(q)) {
                return q;
            }
        }
        return fallback == null ? null : fallback.choose(supported);
    }
}
