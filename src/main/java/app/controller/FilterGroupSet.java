package app.controller;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Runs its filters one after another: each but the last draws into its own framebuffer, whose
 * texture is the next one's input; the last draws to the current target.
 */
public class FilterGroupSet extends ControllerList {
    public static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public ArrayList<ControllerList> filters;
    public int[] frameBuffers;
    public int[] frameBufferTextures;
    public final FloatBuffer cubeBuffer = floatBuffer(CUBE);
    public final FloatBuffer textureBuffer = floatBuffer(TextureRotationUtil.TEXTURE_NO_ROTATION);
    /**
     * With an even number of filters the result lands upside down, so the last one reads its
     * input flipped.
     */
    public final FloatBuffer flipBuffer = floatBuffer(TextureRotationUtil.getRotation(Rotation.NORMAL, false, true));

    public FilterGroupSet(List filters) {
        this.filters = new ArrayList<>(filters);
    }

    public static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void add(ControllerList filter) {
        filters.add(filter);
    }

    @Override
    public String getTag() {
        return FilterGroupSet.class.getCanonicalName();
    }

    @Override
    public FilterController[] getControllers() {
        ArrayList<FilterController> controllers = new ArrayList<>();
        for (ControllerList filter : filters) {
            for (FilterController controller : filter.getControllers()) {
                controllers.add(controller);
            }
        }
        return controllers.toArray(new FilterController[0]);
    }

    /**
     * The twin draws copies of the filters into framebuffers of its own, so its GL context never
     * touches this group's programs or framebuffers.
     */
    @Override
    public ControllerList copy() throws CloneNotSupportedException {
        FilterGroupSet copy = (FilterGroupSet) super.copy();
        copy.frameBuffers = null;
        copy.frameBufferTextures = null;
        copy.filters = new ArrayList<>();
        for (ControllerList filter : filters) {
            copy.filters.add(filter.copy());
        }
        return copy;
    }

    @Override
    public void onInit() {
        for (ControllerList filter : filters) {
            filter.init();
        }
    }

    @Override
    public void onDestroy() {
        deleteFrameBuffers();
        for (ControllerList filter : filters) {
            filter.destroy();
        }
    }

    public void deleteFrameBuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    @Override
    public boolean onOutputSizeChanged(int width, int height) {
        if (!super.onOutputSizeChanged(width, height)) {
            return false;
        }
        deleteFrameBuffers();
        for (ControllerList filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        int count = Math.max(0, filters.size() - 1);
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        for (int i = 0; i < count; i++) {
            GLES20.glGenFramebuffers(1, frameBuffers, i);
            GLES20.glGenTextures(1, frameBufferTextures, i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        return true;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        int[] target = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, target, 0);
        int input = textureId;
        for (int i = 0; i < filters.size(); i++) {
            boolean last = i == filters.size() - 1;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? target[0] : frameBuffers[i]);
            if (!last) {
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
            if (i == 0) {
                filters.get(i).onDraw(input, cubeBuffer, textureBuffer);
            } else {
                filters.get(i).onDraw(input, this.cubeBuffer, last && filters.size() % 2 == 0 ? flipBuffer : this.textureBuffer);
            }
            if (!last) {
                input = frameBufferTextures[i];
            }
        }
    }
}
