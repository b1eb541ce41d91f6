// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: a video
// quality, from lowest to highest by height.
package androidx.camera.video;

public final class Quality {
    public static final Quality SD = new Quality("SD", 480);
    public static final Quality HD = new Quality("HD", 720);
    public static final Quality FHD = new Quality("FHD", 1080);

    final String name;
    final int height;

    private Quality(String name, int height) {
        this.name = name;
        this.height = height;
    }

    @Override
    public String toString() {
        return name;
    }
}
