// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: turns view
// coordinates into metering points of a preview of the given size.
package androidx.camera.core;

public class MeteringPointFactory {
    /** Region size (as a share of the preview) when none is asked for. */
    public static final float DEFAULT_POINT_SIZE = 0.15f;

    private final float width;
    private final float height;

    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final MeteringPoint createPoint(float x, float y) {
        // A preview not laid out yet has no size: its centre is taken.
        float nx = width > 0 ? Math.max(0f, Math.min(1f, x / width)) : 0.5f;
        float ny = height > 0 ? Math.max(0f, Math.min(1f, y / height)) : 0.5f;
        return new MeteringPoint(nx, ny, DEFAULT_POINT_SIZE);
    }
}
