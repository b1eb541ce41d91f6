package app.cartoon.glide;

import android.content.Context;

import java.nio.ByteBuffer;

/**
 * The same sign goes to every fetcher. CropStyleKey equality does not include it.
 */
public final class StyleKeyModelLoader implements b4.n_2<CropStyleKey,ByteBuffer> {
    public final Context context;

    public final String sign;

    public StyleKeyModelLoader(Context context, String sign){
        this.context = context;
        this.sign = sign;
    }

    @Override
    public final a_2<ByteBuffer> a(CropStyleKey cropStyle, int width, int height, v3.i_2 options) {
        return new a_2<ByteBuffer>(
                new p4.d(cropStyle),
                new NetCropFetcher(this.context,cropStyle,this.sign)
        );
    }

    @Override
    public final boolean b(CropStyleKey cropStyleKey) {
        // Accepts every CropStyleKey.
        return true;
    }
}
