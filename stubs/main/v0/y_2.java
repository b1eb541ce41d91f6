// Stand-in for InputBuffer, an internal of CameraX camera-video that the library doesn't expose
// (R8-minified v0.y_2); the R8-merged library branches of app.camera2.DispatchRunnable call it. Only
// the members they use, plainly.
package v0;

/** An encoder input buffer that can be given back unused. */
public interface y_2 {
    boolean cancel();
}
