package callbacks;

import app.camera.ExportMediaSheet;

/** The export sheet's error handler target (kind 2): DelegatingCallback shows the error on the sheet. */
public final class ExportErrorAction implements ExportMediaSheet.ExportResultListener {
    public final int kind;
    public final ExportMediaSheet sheet;

    public ExportErrorAction(int kind, ExportMediaSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public ExportMediaSheet getSheet() {
        return sheet;
    }
}
