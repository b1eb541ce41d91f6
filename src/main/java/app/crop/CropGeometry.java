package app.crop;

import android.graphics.Matrix;
import android.util.Pair;
import android.util.SizeF;

/**
 * Where to crop a photo around a detected face. The face row is centre x, centre y, width,
 * height, angle, then landmark x, y pairs, all as fractions of the photo size; so is everything
 * here (scaleX and scaleY, the size of the photo in these units, are 1). A crop is a matrix whose
 * translation is a fraction of the photo size and a crop size as fractions (see CropDrawable).
 */
public final class CropGeometry {
    /**
     * The full crop frames the face with this many face sizes.
     */
    public static final double FRAME = 2.0;
    public final double[] values;
    public final double[] center;
    public final double[] landmarks;
    public final double scaleX = 1.0;
    public final double scaleY = 1.0;
    public final double left;
    public final double top;
    public final double width;
    public final double height;

    public CropGeometry(double[] points) {
        this.values = points;
        this.center = new double[]{points[0], points[1]};
        int count = Math.max(0, (points.length - 5) / 2 * 2);
        this.landmarks = new double[count];
        System.arraycopy(points, 5, landmarks, 0, count);
        double right = Math.min(1.0, points[0] + points[2] * FRAME / 2);
        double bottom = Math.min(1.0, points[1] + points[3] * FRAME / 2);
        this.left = Math.max(0.0, points[0] - points[2] * FRAME / 2);
        this.top = Math.max(0.0, points[1] - points[3] * FRAME / 2);
        this.width = right - left;
        this.height = bottom - top;
    }

    /**
     * The full crop: the face framed by FRAME face sizes, inside the photo.
     */
    public Matrix toMatrix() {
        Matrix matrix = new Matrix();
        matrix.setTranslate((float) -left, (float) -top);
        return matrix;
    }

    /**
     * The crop of the face box widened by margins given in percent of the face's width (left,
     * right) and height (top, bottom), inside the photo; negative margins narrow it, down to an
     * empty or negative size.
     */
    public Pair<Matrix, SizeF> cropMatrix(int top, int bottom, int left, int right) {
        double faceLeft = center[0] - values[2] / 2;
        double faceTop = center[1] - values[3] / 2;
        double x0 = Math.max(0.0, faceLeft - values[2] * left / 100.0);
        double y0 = Math.max(0.0, faceTop - values[3] * top / 100.0);
        double x1 = Math.min(1.0, faceLeft + values[2] + values[2] * right / 100.0);
        double y1 = Math.min(1.0, faceTop + values[3] + values[3] * bottom / 100.0);
        Matrix matrix = new Matrix();
        matrix.setTranslate((float) -x0, (float) -y0);
        return new Pair<>(matrix, new SizeF((float) (x1 - x0), (float) (y1 - y0)));
    }
}
