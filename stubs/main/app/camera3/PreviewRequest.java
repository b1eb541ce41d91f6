// Stand-in for SurfaceRequest, an internal of CameraX camera-core that the library doesn't expose
// (R8-minified app.camera3.PreviewRequest); the R8-merged library branches of
// app.camera3.ActionRunnable call it. Only the members they use, plainly.
package app.camera3;

import com.google.common.util.concurrent.ListenableFuture;

/** A request for a preview surface; future completes once the surface is no longer used. */
public final class PreviewRequest {
    public final ListenableFuture<Void> future;

    public PreviewRequest(ListenableFuture<Void> future) {
        this.future = future;
    }
}
