package filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * A look from one tone curve per channel, blended with the image by the intensity control. Each
 * curve is lift + (gain - lift) * x^(1 / gamma), given as {gamma, lift, gain} for red, green and
 * blue; the curves go to the GPU as a 256x1 texture.
 */
public abstract class CurveFilter extends IntensityFilter {
    public static final String CURVE_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform lowp float intensity;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 curved = vec3(texture2D(inputImageTexture2, vec2(color.r, 0.5)).r,\n"
            + "                            texture2D(inputImageTexture2, vec2(color.g, 0.5)).g,\n"
            + "                            texture2D(inputImageTexture2, vec2(color.b, 0.5)).b);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, curved, intensity), color.a);\n"
            + "}";
    public final float[] curves;

    public CurveFilter(float[] curves) {
        super(CURVE_FRAGMENT_SHADER);
        this.curves = curves;
    }

    /**
     * The 256 RGBA entries of the curves, channel c of entry x being curve c at x / 255.
     */
    public final byte[] table() {
        byte[] table = new byte[256 * 4];
        for (int x = 0; x < 256; x++) {
            for (int c = 0; c < 3; c++) {
                float gamma = curves[c * 3];
                float lift = curves[c * 3 + 1];
                float gain = curves[c * 3 + 2];
                float value = lift + (gain - lift) * (float) Math.pow(x / 255.0, 1.0 / gamma);
                table[x * 4 + c] = (byte) Math.round(Math.max(0.0f, Math.min(1.0f, value)) * 255.0f);
            }
            table[x * 4 + 3] = (byte) 255;
        }
        return table;
    }

    @Override
    public void onInit() {
        super.onInit();
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(table()));
        secondTextureId = ids[0];
    }

    @Override
    public void onDestroy() {
        if (secondTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{secondTextureId}, 0);
            secondTextureId = -1;
        }
        super.onDestroy();
    }
}
