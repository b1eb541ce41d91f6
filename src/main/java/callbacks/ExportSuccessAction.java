package callbacks;

import app.camera.ExportMediaSheet;

/** The export sheet's success handler target (kind 4): CameraResultListener shows the result on the sheet. */
public final class ExportSuccessAction extends w.b_2 {
    public ExportSuccessAction(int kind, ExportMediaSheet sheet) {
        super(kind, sheet);
    }
}
