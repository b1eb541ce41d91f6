/*
 * Lets Glide load a CropRequest model. Each load gets a CropFetcher bound to the stored context,
 * and the request itself becomes the cache key. So the request's toString-based equals and
 * hashCode decide when two loads share a cached result.
 */
package app.cartoon.glide;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.nio.ByteBuffer;

public final class CropModelLoader implements ModelLoader<CropRequest,ByteBuffer> {
    public final Context context;

    public CropModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public final LoadData<ByteBuffer> buildLoadData(CropRequest cropRequest, int width, int height, Options options) {
        return new LoadData<ByteBuffer>(
                new ObjectKey(cropRequest),
                new CropFetcher(this.context,cropRequest)
        ) ;
    }

    @Override
    public final boolean handles(CropRequest cropRequest) {
        return true;
    }
}
