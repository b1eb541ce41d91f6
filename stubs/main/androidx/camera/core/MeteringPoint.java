// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: a point of the
// preview, normalised to 0..1 on both axes, with the size of the region around it.
package androidx.camera.core;

public final class MeteringPoint {
    private final float x;
    private final float y;
    private final float size;

    MeteringPoint(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getSize() {
        return size;
    }
}
