/*
 * Animates a Matrix by blending the nine values of the start and end matrices with the animator's
 * fraction.
 */
package evaluator;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Interpolates each of the nine matrix values linearly between start and end.
 */
public final class MatrixEvaluator implements TypeEvaluator<Matrix> {
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    /**
     * Each evaluate call returns this same object, and the next call overwrites it.
     */
    public final Matrix matrix = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        float[] values = new float[9];
        for (int i = 0; i < 9; i++) {
            // Example: at fraction 0.5, a scale of 1 going to 3 gives 2.
            values[i] = startValues[i] + fraction * (endValues[i] - startValues[i]);
        }
        matrix.setValues(values);
        return matrix;
    }
}
