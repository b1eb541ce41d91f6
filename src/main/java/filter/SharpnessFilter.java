/*
 * Sharpen filter: UniformFilter maps the control to the sharpness uniform, and draw then adds the
 * size of one texel so the shader can reach neighbouring pixels.
 */
package filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * Unsharp mask over the four neighbours; the control (0 to 100) gives a sharpness of 0 to 4.
 */
public final class SharpnessFilter extends UniformFilter {
    public int widthFactorLocation;
    public int heightFactorLocation;

    public SharpnessFilter() {
        // Control 100 gives 0.04 * 100 = 4, and the default 0 gives 0, which means no sharpening.
        super(GPUImageSharpenFilter.SHARPEN_VERTEX_SHADER, GPUImageSharpenFilter.SHARPEN_FRAGMENT_SHADER, "sharpness", 0.0f, 0.0f, 100.0f, 0.04f, 0.0f);
    }

    @Override
    public String getTag() {
        return SharpnessFilter.class.getCanonicalName();
    }

    @Override
    public void onInit() {
        super.onInit();
        widthFactorLocation = GLES20.glGetUniformLocation(program, "imageWidthFactor");
        heightFactorLocation = GLES20.glGetUniformLocation(program, "imageHeightFactor");
    }

    @Override
    public void draw() {
        super.draw();
        // One pixel in texture units, e.g. 1 / 720 for a 720-wide output. It stays 0 while the
        // output size is 0.
        setFloat(widthFactorLocation, outputWidth == 0 ? 0.0f : 1.0f / outputWidth);
        setFloat(heightFactorLocation, outputHeight == 0 ? 0.0f : 1.0f / outputHeight);
    }
}
