// Stand-in for ZslDisablerQuirk of CameraX camera-camera2 (not served), named
// extensions.HasStillCaptureExtension in the code that R8 merged: the quirk that turns zero-shutter-
// lag capture off on some devices. app.camera2.CaptureSessionState looks it up by type.
package extensions;

public final class HasStillCaptureExtension {
}
