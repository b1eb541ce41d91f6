/*
 * On release, closes the CaptureUseCase's managed surface after the main-thread check and nulls
 * the field, so a repeated release does nothing.
 */
package app.camera3;

import cameracore.ManagedSurface;
import cameracore.SessionSetup;
import cameracore.SurfaceSpec;
import cameracore.UseCaseSettings;
import threading.ThreadChecks;

public final class CameraCloseCallback implements SessionSetup.UpdateListener {

  public final CaptureUseCase camera;

  /**
   * Only the use case is kept. The name, spec and settings arguments are ignored.
   */
  public CameraCloseCallback(CaptureUseCase useCase, String str, SurfaceSpec spec, UseCaseSettings settings) {
    this.camera = useCase;
  }

  @Override
  public void release() {
    CaptureUseCase useCase = this.camera;
    ThreadChecks.ensureMainThread();
    ManagedSurface surface = useCase.managedSurface;
    if (surface != null) {
      surface.close();
      useCase.managedSurface = null;
    }
  }
}
