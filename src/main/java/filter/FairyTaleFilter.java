/*
 * Intensity filter that loads a bundled drawable as its second input texture on init and deletes
 * that texture on destroy.
 */
package filter;

import android.content.Context;
import android.opengl.GLES20;

import com.valtelin.client.cartoon.profile.cn.R;

import texture.TextureLoader;

public final class FairyTaleFilter extends IntensityFilter {
    public final Context context;
    public int textureId;

    public FairyTaleFilter(Context context) {
        this.context = context;
    }

    @Override
    public final String getTag() {
        return FairyTaleFilter.class.getCanonicalName();
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Storing the id in secondTextureId is what lets IntensityFilter.draw bind this texture on
        // every draw.
        secondTextureId = textureId = TextureLoader.loadTexture(context, R.drawable.filter_fairy_tale);
    }

    @Override
    public final void onDestroy() {
        int[] textureIds = { textureId };
        GLES20.glDeleteTextures(1, textureIds, 0);
        super.onDestroy();
    }
}
