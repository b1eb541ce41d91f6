/*
 * Turns a CropStyleKey into styled image bytes fetched from a server. loadData first asks Glide
 * for the cropped JPEG of the key's CropRequest. It then builds a signed request carrying those
 * bytes and the sub-style id and submits it under the style id through a service from
 * serviceCache. ResponseCallback feeds the Retrofit reply into Glide's callback. cropTarget and
 * call are the state that cancel and cleanup tear down.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valtelin.cartoonface.wire.ImgServerRequest;
import com.valtelin.cartoonface.wire.ImgServerResponse;
import com.valtelin.client.net_toonface.ToonFaceApiProtector;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.nio.ByteBuffer;

import okio.ByteString;
import retrofit2.Call;

import app.media.MainThreadRunner;
import app.net.StyleItem;
import app.profile.listeners.SpanFilterMapper;
import common.LazyValue;

@SuppressWarnings("WeakerAccess")
public final class NetCropFetcher implements DataFetcher<ByteBuffer> {
    public final CropStyleKey key;
    public final Context context;
    /**
     * Set only after the crop is ready; a cancel that arrives earlier clears cropTarget instead.
     */
    public Call<ImgServerResponse> call;
    public final String sign;
    /**
     * Marked volatile because loadData writes it, while cancel and cleanup read it and may run on
     * other threads.
     */
    private volatile CustomTarget<ByteBuffer> cropTarget;

    public NetCropFetcher(Context context, CropStyleKey key, String sign) {
        this.context = context;
        this.key = key;
        this.sign = sign;
    }

    @Override
    public final void cleanup() {
        Log.d("GModelToonNetFetcher","clean up "+key);
        if(this.cropTarget!=null){
            // Cleared on the main thread, where Glide tracks its requests.
            MainThreadRunner.runOnMainThread(() -> Glide.with(this.context).clear(this.cropTarget));
        }
    }

    @Override
    public final void cancel() {
        Log.d("GModelToonNetFetcher","cancel up "+key);
        if(this.cropTarget!=null){
            // Cleared on the main thread, where Glide tracks its requests.
            MainThreadRunner.runOnMainThread(() -> Glide.with(this.context).clear(this.cropTarget));
        }
        // The isCanceled check skips a call that has already been cancelled.
        if(this.call!=null&&!this.call.isCanceled()){
            this.call.cancel();
        }
    }

    @Override
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    /**
     * This is an instance field, so whatever it holds belongs to this fetcher alone. get(null)
     * supplies the service that submits the request.
     */
    public final LazyValue<StyleItem,Void> serviceCache = new LazyValue<>(new SpanFilterMapper(1));

    @Override
    public final void loadData(Priority priority, final DataFetcher.DataCallback<? super ByteBuffer> callback) {
        NetCropFetcher fetcher = this;
        // The returned target is kept so that cancel and cleanup can clear the inner crop load.
        cropTarget = Glide.with(this.context).as(ByteBuffer.class).load(this.key.crop).into(new CustomTarget<ByteBuffer>() {
            @Override
            public final void onResourceReady(ByteBuffer resource, Transition<? super ByteBuffer> transition) {
                ByteBuffer resourceCasted = (ByteBuffer) resource;
                Log.d("GModelToonNetFetcher","onCropReady");
                // array() needs a buffer backed by an accessible array, which CropFetcher supplies
                // by wrapping a byte array. The whole backing array is sent, whatever the buffer's
                // position and limit.
                ByteString reqBody = ByteString.of(resourceCasted.array());
               // req_id is a random integer from 0 to 65535. For example, a random value of 0.5
               // gives 0.5*65535 = 32767.5, which rounds to 32768.
               ImgServerRequest.Builder builder =
                       new ImgServerRequest.Builder().req_id(Math.round((float) Math.random() * 65535.0F))
                       .image(reqBody).style_id(key.subStyle.styleId)
                       .timestamp(System.currentTimeMillis()).mimetype("image")
                       .sign(sign);
                // protect runs on the builder before build, so whatever it sets becomes part of
                // the built request.
                ToonFaceApiProtector.getInstance().protect(builder);
                ImgServerRequest postBody = builder.build();
                // The call is stored before it is enqueued, so a cancel that arrives while the
                // request is in flight can reach it.
                call = serviceCache.get(null).submit(key.style.styleId,postBody);
                Log.d("GModelToonNetFetcher","start call "+key);
                call.enqueue(new ResponseCallback(fetcher,callback));
            }
            // A failed crop load becomes a failure of this fetcher, without the underlying cause.
            @Override
            public final void onLoadFailed(Drawable errorDrawable) {
                IllegalStateException exception = new IllegalStateException("load crop failed");
                callback.onLoadFailed(exception);
            }
            @Override
            public final void onLoadCleared(Drawable placeholder) {
                // the crop bytes were handed on in onResourceReady; nothing is held here
            }
        });
    }
}
