package filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

/**
 * Radial blur towards the centre; the control (0 to 100, like the Gaussian blur's) sets the blur
 * size, 3 at 100.
 */
public final class ZoomFilter extends UniformFilter {
    public int centerLocation;

    public ZoomFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImageZoomBlurFilter.ZOOM_BLUR_FRAGMENT_SHADER, "blurSize", 100.0f / 3.0f, 0.0f, 100.0f, 0.03f, 0.0f);
    }

    @Override
    public String getTag() {
        return ZoomFilter.class.getCanonicalName();
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(program, "blurCenter");
    }

    @Override
    public void draw() {
        super.draw();
        setFloatVec2(centerLocation, new float[]{0.5f, 0.5f});
    }
}
