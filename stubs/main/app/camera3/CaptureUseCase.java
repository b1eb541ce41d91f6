// Stand-in for the use case (CameraX camera-core, not served) whose session surface
// app.camera3.CameraCloseCallback releases, named app.camera3.CaptureUseCase in the code that R8
// merged. Only the member it uses, plainly.
package app.camera3;

import cameracore.ManagedSurface;

public class CaptureUseCase {
    public ManagedSurface managedSurface;
}
