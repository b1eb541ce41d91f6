package filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.controller.ControllerList;
import app.controller.FilterGroupSet;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Filter with a second input texture (a lookup table or a curve) sampled at its own coordinates.
 * Without a fragment shader it runs the 512x512 colour lookup table shader.
 */
public abstract class GlFilter extends ControllerList {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";
    /**
     * -1 while no second texture is loaded.
     */
    public int secondTextureId = -1;
    public int secondTextureUnit = 3;
    public int secondTextureLocation;
    public int secondTexCoordLocation;
    public FloatBuffer secondTexCoordBuffer;

    public GlFilter() {
        this(GPUImageLookupFilter.LOOKUP_FRAGMENT_SHADER);
    }

    public GlFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        secondTexCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2");
        secondTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        secondTexCoordBuffer = FilterGroupSet.floatBuffer(TextureRotationUtil.TEXTURE_NO_ROTATION);
    }
}
