/*
 * Lets Glide load a CropStyleKey model. Each load gets a NetCropFetcher carrying the stored
 * context and sign string, and the key itself becomes the cache key, so keys with equal toString
 * output share cached results. The requested width and height are not passed on to the fetcher.
 */
package app.cartoon.glide;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.nio.ByteBuffer;

public final class StyleKeyModelLoader implements ModelLoader<CropStyleKey,ByteBuffer> {
    public final Context context;

    public final String sign;

    public StyleKeyModelLoader(Context context, String sign){
        this.context = context;
        this.sign = sign;
    }

    @Override
    public final LoadData<ByteBuffer> buildLoadData(CropStyleKey cropStyle, int width, int height, Options options) {
        return new LoadData<ByteBuffer>(
                new ObjectKey(cropStyle),
                new NetCropFetcher(this.context,cropStyle,this.sign)
        );
    }

    @Override
    public final boolean handles(CropStyleKey cropStyleKey) {
        return true;
    }
}
