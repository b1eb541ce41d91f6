package app.controller;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Base of the editor's GL filters (OpenGL ES 2.0, drawn on the render thread): a shader program
 * run over the input texture, plus the controllers (seek-bar parameters) the filter exposes.
 * init/onInit build the program, draw sets the filter's uniforms before each draw, destroy/onDestroy
 * free it; copy gives an uninitialised twin for another GL context.
 */
public abstract class ControllerList implements Cloneable {
    public static final String NO_FILTER_VERTEX_SHADER = GPUImageFilter.NO_FILTER_VERTEX_SHADER;
    public static final String NO_FILTER_FRAGMENT_SHADER = GPUImageFilter.NO_FILTER_FRAGMENT_SHADER;
    public static final FilterController[] NO_CONTROLLERS = new FilterController[0];

    public final String vertexShader;
    public final String fragmentShader;
    public int program;
    public int positionLocation;
    public int textureCoordinateLocation;
    public int inputTextureLocation;
    public int outputWidth;
    public int outputHeight;
    public boolean initialized;

    public ControllerList() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public ControllerList(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * The filter's unique name (its class name); selection groups and thumbnail caches find
     * filters by it.
     */
    public String getTag() {
        return getClass().getCanonicalName();
    }

    public FilterController[] getControllers() {
        return NO_CONTROLLERS;
    }

    /**
     * True while every controller is at its default value.
     */
    public boolean isDefault() {
        for (FilterController controller : getControllers()) {
            if (controller.value != controller.defaultValue) {
                return false;
            }
        }
        return true;
    }

    public final void init() {
        onInit();
        initialized = true;
    }

    public void onInit() {
        program = OpenGlUtils.loadProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordinateLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    public final void destroy() {
        initialized = false;
        // The next render's GL context sizes the filter again, even at the same size.
        outputWidth = 0;
        outputHeight = 0;
        onDestroy();
    }

    public void onDestroy() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    /**
     * Records the size of the target; false when it did not change.
     */
    public boolean onOutputSizeChanged(int width, int height) {
        if (width == outputWidth && height == outputHeight) {
            return false;
        }
        outputWidth = width;
        outputHeight = height;
        return true;
    }

    /**
     * Sets the uniforms of this filter; runs with the program in use, before each draw.
     */
    public void draw() {
    }

    /**
     * Draws textureId through the program over the quad given by cubeBuffer (positions) and
     * textureBuffer (texture coordinates).
     */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(program);
        ((Buffer) cubeBuffer).position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordinateLocation);
        if (textureId != OpenGlUtils.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(inputTextureLocation, 0);
        }
        draw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordinateLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void setFloat(int location, float value) {
        GLES20.glUniform1f(location, value);
    }

    public void setFloatVec2(int location, float[] value) {
        GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(value));
    }

    public void setFloatVec3(int location, float[] value) {
        GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(value));
    }

    /**
     * A twin sharing the controllers, not yet initialised, for use in another GL context.
     */
    public ControllerList copy() throws CloneNotSupportedException {
        ControllerList copy = (ControllerList) clone();
        copy.program = 0;
        copy.initialized = false;
        copy.outputWidth = 0;
        copy.outputHeight = 0;
        return copy;
    }
}
