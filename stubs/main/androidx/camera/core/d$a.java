// Stand-in for the reprocessing surface (a DeferrableSurface) of CameraX camera-camera2's
// ZslControlImpl (not served), named androidx.camera.core.d$a in the code that R8 merged;
// app.camera2.CaptureSessionState (a copy of ZslControlImpl's state) has a field of this type. Only
// the type is used.
package androidx.camera.core;

public final class d$a {
}
