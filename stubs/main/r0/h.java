// Stand-in for AudioSourceAccessException, an internal of CameraX camera-video that the library
// doesn't expose (R8-minified r0.h); the R8-merged library branches of app.camera2.DispatchRunnable
// call it. Only the members they use, plainly.
package r0;

/** The audio source could not be read. */
public class h extends Exception {
    public h(String message, Throwable cause) {
        super(message, cause);
    }
}
