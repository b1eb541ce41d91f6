package app.cartoon.glide;

import android.content.Context;

import java.nio.ByteBuffer;

/**
 * Glide uses the CropRequest itself as the cache key, so its equals and hashCode decide when a
 * crop is reused.
 */
public final class CropModelLoader implements b4.n_2<CropRequest,ByteBuffer> {
    public final Context context;

    public CropModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public final a_2<ByteBuffer> a(CropRequest cropRequest, int width, int height, v3.i_2 options) {
        return new a_2<ByteBuffer>(
                new p4.d(cropRequest),
                new CropFetcher(this.context,cropRequest)
        ) ;
    }

    @Override
    public final boolean b(CropRequest cropRequest) {
        // Accepts every CropRequest.
        return true;
    }
}
