/*
 * Base for colour vignettes: a subclass supplies the colour, the two controls move the start and
 * end distances, and draw sends the centre, colour and both distances to the shader's uniforms
 * each frame. onInit must run before draw so that the uniform locations are known.
 */
package filter;

import android.opengl.GLES20;

import app.controller.ControllerList;
import app.controller.FilterController;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Vignette towards a colour: from the start distance (from the centre) to the end distance the
 * image fades into the colour. Both distances are controls in percent of the image size.
 */
public abstract class ColorTintFilter extends ControllerList {
    public final float[] color;
    /**
     * The defaults 0.3 and 0.75 make the two controls start at 30 and 75.
     */
    public float start = 0.3f;
    public float end = 0.75f;
    public int centerLocation;
    public int colorLocation;
    public int startLocation;
    public int endLocation;
    public final FilterController[] controllers;

    public ColorTintFilter(float[] color) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageVignetteFilter.VIGNETTING_FRAGMENT_SHADER);
        this.color = color;
        // Each callback divides by 100, so a control at 40 sets the distance to 0.4. Because draw
        // reads these fields, a change shows on the next frame.
        controllers = new FilterController[]{
                new FilterController(start * 100.0f, value -> start = value / 100.0f),
                new FilterController(end * 100.0f, value -> end = value / 100.0f)
        };
    }

    @Override
    public FilterController[] getControllers() {
        return controllers;
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(program, "vignetteCenter");
        colorLocation = GLES20.glGetUniformLocation(program, "vignetteColor");
        startLocation = GLES20.glGetUniformLocation(program, "vignetteStart");
        endLocation = GLES20.glGetUniformLocation(program, "vignetteEnd");
    }

    @Override
    public void draw() {
        setFloatVec2(centerLocation, new float[]{0.5f, 0.5f});
        // The colour is sent as a vec3, so it must hold at least red, green and blue.
        setFloatVec3(colorLocation, color);
        setFloat(startLocation, start);
        setFloat(endLocation, end);
    }
}
