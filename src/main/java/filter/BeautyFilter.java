package filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;

/**
 * Skin smoothing: an edge-keeping (bilateral) blur. The control (0 to 100, like the other looks)
 * lowers the colour-distance factor from 16 to 4, so more is smoothed.
 */
public final class BeautyFilter extends UniformFilter {
    public int stepOffsetLocation;

    public BeautyFilter() {
        super(GPUImageBilateralBlurFilter.BILATERAL_VERTEX_SHADER, GPUImageBilateralBlurFilter.BILATERAL_FRAGMENT_SHADER, "distanceNormalizationFactor", 100.0f, 0.0f, 100.0f, -0.12f, 16.0f);
    }

    @Override
    public String getTag() {
        return BeautyFilter.class.getCanonicalName();
    }

    @Override
    public void onInit() {
        super.onInit();
        stepOffsetLocation = GLES20.glGetUniformLocation(program, "singleStepOffset");
    }

    @Override
    public void draw() {
        super.draw();
        setFloatVec2(stepOffsetLocation, new float[]{outputWidth == 0 ? 0.0f : 2.0f / outputWidth, outputHeight == 0 ? 0.0f : 2.0f / outputHeight});
    }
}
