package app.cartoon.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valtelin.cartoonface.wire.ImgServerRequest;
import com.valtelin.cartoonface.wire.ImgServerResponse;
import com.valtelin.client.net_toonface.ToonFaceApiProtector;

import java.nio.ByteBuffer;

import app.net.StyleItem;
import app.profile.listeners.SpanFilterMapper;
import common.LazyValue;

@SuppressWarnings("WeakerAccess")
public final class NetCropFetcher implements com.bumptech.glide.load.data.d<ByteBuffer> {
    public final CropStyleKey key;
    public final Context context;
    /**
     * Set only after the crop is ready, so a cancel that arrives earlier finds null and cancels
     * nothing.
     */
    public oe.b_2<ImgServerResponse> call;
    public final String sign;

    public NetCropFetcher(Context context, CropStyleKey key, String sign) {
        this.context = context;
        this.key = key;
        this.sign = sign;
    }

    @Override
    public final void b() {
        Log.d("GModelToonNetFetcher","clean up "+key);
    }

    @Override
    public final void cancel() {
        Log.d("GModelToonNetFetcher","cancel up "+key);
        if(this.call!=null&&!this.call.y()){
            this.call.cancel();
        }
    }

    @Override
    public final Class<ByteBuffer> a() {
        return ByteBuffer.class;
    }

    @Override
    public v3.a_2 e() {
        return v3.a_2.REMOTE;
    }

    /**
     * Each fetcher builds its own service on first use.
     */
    public final LazyValue<StyleItem,Void> serviceCache = new LazyValue<>(new SpanFilterMapper(1));

    @Override
    public final void f(com.bumptech.glide.g_2 priority, final com.bumptech.glide.load.data.d.a_2<? super ByteBuffer> callback) {
        NetCropFetcher fetcher = this;
        // The crop is a separate Glide load keyed by key.crop.
        com.bumptech.glide.c_2.e(this.context).b(ByteBuffer.class).W(this.key.crop).N(new n4.c_2<ByteBuffer>() {
            @Override
            public final void j(Object resource) {
                ByteBuffer resourceCasted = (ByteBuffer) resource;
                Log.d("GModelToonNetFetcher","onCropReady");
                // array() needs an array-backed buffer, as ByteBuffer.wrap produces.
                je.g_2 reqBody = je.g_2.p(resourceCasted.array());
               ImgServerRequest.Builder builder =
                       new ImgServerRequest.Builder().req_id(Math.round((float) Math.random() * 65535.0F))
                       .image(reqBody).style_id(key.subStyle.styleId)
                       .timestamp(System.currentTimeMillis()).mimetype("image")
                       .sign(sign);
                // protect receives the builder, so it has to run before build().
                ToonFaceApiProtector.getInstance().protect(builder);
                ImgServerRequest postBody = builder.build();
                // The style id goes with the call, while the sub-style id travels in the body.
                call = serviceCache.get(null).submit(key.style.styleId,postBody);
                Log.d("GModelToonNetFetcher","start call "+key);
                call.w(new ResponseCallback(fetcher,callback));
            }
            @Override
            public final void i(Drawable errorDrawable) {
                // Crop failure is reported without a cause.
                IllegalStateException exception = new IllegalStateException("load crop failed");
                callback.c(exception);
            }
        });
    }
}
