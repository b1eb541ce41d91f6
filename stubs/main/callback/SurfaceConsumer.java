// Stand-in for the Consumer<SurfaceRequest.Result> that a surface request reports to, an internal of
// CameraX camera-core that the library doesn't expose (R8-minified callback.SurfaceConsumer); the
// R8-merged library branches of app.camera3.ActionRunnable call it. Only the members they use,
// plainly.
package callback;

/** Takes the result of a surface request. */
public interface SurfaceConsumer {
    void accept(Object result);
}
