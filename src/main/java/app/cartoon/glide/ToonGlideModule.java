package app.cartoon.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.valtelin.cartoonface.wire.ImgServerResponse;

import java.nio.ByteBuffer;

/**
 * The app's Glide components: a CropRequest loads as the cropped face's JPEG bytes, a CropStyleKey
 * as the style server's reply for that crop, and a reply is written to the disk cache as a Parcel;
 * bytes load as an array-backed ByteBuffer.
 */
public final class ToonGlideModule extends AppGlideModule {
    /** The signing key the style requests carry until ToonFaceApiProtector signs them. */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    @Override
    public void registerComponents(final Context context, Glide glide, Registry registry) {
        final Context appContext = context.getApplicationContext();
        registry.prepend(CropRequest.class, ByteBuffer.class, new ModelLoaderFactory<CropRequest, ByteBuffer>() {
            @Override
            public ModelLoader<CropRequest, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
                return new CropModelLoader(appContext);
            }

            @Override
            public void teardown() {
                // the loaders hold nothing to release
            }
        });
        registry.prepend(CropStyleKey.class, ByteBuffer.class, new ModelLoaderFactory<CropStyleKey, ByteBuffer>() {
            @Override
            public ModelLoader<CropStyleKey, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
                return new StyleKeyModelLoader(appContext, SIGN_KEY);
            }

            @Override
            public void teardown() {
                // the loaders hold nothing to release
            }
        });
        registry.append(ImgServerResponse.class, new ResponseEncoder(0));
        registry.append(ByteBuffer.class, ByteBuffer.class, new ByteBufferDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
