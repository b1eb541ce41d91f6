package w;

import app.camera.ExportMediaSheet;

/**
 * What a finished export goes to (R8 merged these handlers; ExportMediaSheet makes it as
 * callbacks.ExportSuccessAction): kind and the sheet (g) that shows the result.
 */
public class b_2 implements ExportMediaSheet.ExportListener {
    public final int kind;
    public final ExportMediaSheet g;

    public b_2(int kind, ExportMediaSheet sheet) {
        this.kind = kind;
        this.g = sheet;
    }
}
