/*
 * Blur built from two Pass filters chained in a FilterGroupSet. Each pass sets only its texel step
 * per frame and leaves the sampling to the library's Gaussian shaders. Both passes are built with
 * horizontal false and scale 1, and those fields can be changed on each pass.
 */
package filter;

import android.opengl.GLES20;

import java.util.Arrays;

import app.controller.ControllerList;
import app.controller.FilterGroupSet;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

/**
 * Separable blur in two passes, the first horizontal and the second vertical, each sampling nine
 * texels scale texels apart.
 */
public abstract class MultiPassFilter extends FilterGroupSet {

    public MultiPassFilter() {
        super(Arrays.asList(new Pass(), new Pass()));
    }

    public static final class Pass extends ControllerList {
        public boolean horizontal;
        /**
         * The step in texels: 1 samples neighbouring texels, and 2 samples every other texel.
         */
        public float scale = 1.0f;
        public int texelWidthLocation;
        public int texelHeightLocation;

        public Pass() {
            super(GPUImageGaussianBlurFilter.VERTEX_SHADER, GPUImageGaussianBlurFilter.FRAGMENT_SHADER);
        }

        @Override
        public String getTag() {
            return Pass.class.getCanonicalName();
        }

        @Override
        public void onInit() {
            super.onInit();
            texelWidthLocation = GLES20.glGetUniformLocation(program, "texelWidthOffset");
            texelHeightLocation = GLES20.glGetUniformLocation(program, "texelHeightOffset");
        }

        @Override
        public void draw() {
            // The shader's step is (texelHeightOffset, texelWidthOffset).
            if (horizontal) {
                setFloat(texelWidthLocation, 0.0f);
                // Example: an output width of 1080 with scale 2 gives a step of 2 / 1080, about
                // 0.00185 in texture units. A zero width gives 0 instead of dividing by zero.
                setFloat(texelHeightLocation, outputWidth == 0 ? 0.0f : scale / outputWidth);
            } else {
                setFloat(texelWidthLocation, outputHeight == 0 ? 0.0f : scale / outputHeight);
                setFloat(texelHeightLocation, 0.0f);
            }
        }
    }
}
