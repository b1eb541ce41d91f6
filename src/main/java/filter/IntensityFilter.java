/*
 * Two-input GL filter that binds an optional second texture and its coordinates, then sets an
 * "intensity" float uniform, exposing one controller that starts at 100.
 */
package filter;

import android.opengl.GLES20;

import java.nio.Buffer;

import app.controller.FilterController;

import callback.IntTargetCallback;

public class IntensityFilter extends GlFilter {
    public float intensity;
    public int intensityLocation;
    public final FilterController[] parameters = new FilterController[1];

    public IntensityFilter() {
        intensity = 1.0f;
        FilterController parameter = new FilterController(100.0f, new IntTargetCallback(8, this));
        parameters[0] = parameter;
    }

    /**
     * The same with another two-input fragment shader than the lookup table's.
     */
    public IntensityFilter(String fragmentShader) {
        super(fragmentShader);
        intensity = 1.0f;
        parameters[0] = new FilterController(100.0f, new IntTargetCallback(8, this));
    }

    @Override
    public void onInit() {
        super.onInit();
        // glGetUniformLocation returns -1 when the linked program has no active "intensity"
        // uniform.
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
    }

    @Override
    public final void draw() {
        // A secondTextureId of -1 means no second texture, so only the coordinate attribute and
        // intensity are set.
        if (secondTextureId != -1) {
            int i = secondTextureUnit;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
            GLES20.glUniform1i(secondTextureLocation, i);
        }
        if (secondTexCoordLocation >= 0) {
            ((Buffer) secondTexCoordBuffer).position(0);
            GLES20.glVertexAttribPointer(secondTexCoordLocation, 2, GLES20.GL_FLOAT, false, 0, secondTexCoordBuffer);
            GLES20.glEnableVertexAttribArray(secondTexCoordLocation);
        }
        setFloat(intensityLocation, intensity);
    }

    @Override
    public final FilterController[] getControllers() {
        return parameters;
    }
}
