// Stand-in for an encoder's release handle, an internal of CameraX camera-video that the library
// doesn't expose (R8-minified v0.k_2); the R8-merged library branches of app.camera2.WorkerRunnable
// call it. Only the members they use, plainly.
package v0;

/** Releases what it holds once; e() runs the release. */
public final class k_2 {
    public final Runnable release;
    public boolean released;

    public k_2(Runnable release) {
        this.release = release;
    }

    public void e() {
        if (!released) {
            released = true;
            release.run();
        }
    }
}
