// Stand-in for Preview's surface-request callback, an internal of CameraX camera-core that the
// library doesn't expose (named app.camera3.PreviewCallback in the code that R8 merged); the merged
// library branches of app.camera3.MultiCallback call it. Only the members they use, plainly.
package app.camera3;

/** The preview whose surface is being recreated. */
public final class PreviewCallback {
    public final Object preview;

    public PreviewCallback(Object preview) {
        this.preview = preview;
    }
}
