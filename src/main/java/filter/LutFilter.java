package filter;

import android.content.Context;
import android.opengl.GLES20;

import texture.TextureLoader;

/**
 * A look from a 512x512 colour lookup table drawn as a resource, blended with the image by the
 * intensity control.
 */
public abstract class LutFilter extends IntensityFilter {
    public final Context context;
    public final int tableResId;
    public int textureId;

    public LutFilter(Context context, int tableResId) {
        this.context = context;
        this.tableResId = tableResId;
    }

    @Override
    public void onInit() {
        super.onInit();
        secondTextureId = textureId = TextureLoader.loadTexture(context, tableResId);
    }

    @Override
    public void onDestroy() {
        int[] textureIds = {textureId};
        GLES20.glDeleteTextures(1, textureIds, 0);
        super.onDestroy();
    }
}
