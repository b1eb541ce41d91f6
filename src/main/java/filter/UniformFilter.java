/*
 * Base for one-parameter filters. The constructor builds a single FilterController whose callback
 * updates uniformValue, onInit looks up the uniform by name in the linked program, and draw
 * uploads the value each frame.
 */
package filter;

import android.opengl.GLES20;

import app.controller.ControllerList;
import app.controller.FilterController;

/**
 * Filter with one control: the control's value v reaches the shader's float uniform as
 * offset + factor * v.
 */
public abstract class UniformFilter extends ControllerList {
    public final String uniformName;
    public final float factor;
    public final float offset;
    public float uniformValue;
    public int uniformLocation;
    public final FilterController[] controllers;

    public UniformFilter(String vertexShader, String fragmentShader, String uniformName, float value, float minValue, float maxValue, float factor, float offset) {
        super(vertexShader, fragmentShader);
        this.uniformName = uniformName;
        this.factor = factor;
        this.offset = offset;
        // Sets the starting value so draw sends the mapped default before the control first moves.
        // For example, offset 1, factor 0.01 and value 0 give 1.
        this.uniformValue = offset + factor * value;
        FilterController.Callback callback = v -> uniformValue = this.offset + this.factor * v;
        controllers = new FilterController[]{new FilterController(value, minValue, maxValue, 1.0f, callback)};
    }

    @Override
    public FilterController[] getControllers() {
        return controllers;
    }

    @Override
    public void onInit() {
        super.onInit();
        uniformLocation = GLES20.glGetUniformLocation(program, uniformName);
    }

    @Override
    public void draw() {
        // The subclasses here that override draw call super first, so this uniform is still set.
        setFloat(uniformLocation, uniformValue);
    }
}
