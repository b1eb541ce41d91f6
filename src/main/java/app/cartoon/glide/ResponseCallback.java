package app.cartoon.glide;

import android.os.Parcel;
import android.util.Log;

import com.valtelin.cartoonface.wire.ImgServerResponse;

import java.nio.ByteBuffer;

import oe.b0_2;

/**
 * Turns a server reply into bytes for Glide, or into an IllegalStateException on failure.
 */
public final class ResponseCallback implements oe.d<ImgServerResponse> {
    public final NetCropFetcher fetcher;
    public final com.bumptech.glide.load.data.d.a_2 callback;
    public ResponseCallback(NetCropFetcher netCropFetcher, com.bumptech.glide.load.data.d.a_2 callback) {
        this.fetcher = netCropFetcher;
        this.callback = callback;
    }

    @Override
    public final void c(oe.b_2<ImgServerResponse> call, b0_2<ImgServerResponse> response) {
        Log.d("GModelToonNetFetcher","end call "+ this.fetcher.key);
        IllegalStateException exception;
        // Failure cases: an unsuccessful response, a null body, or any rlt_code other than 200.
        if(response.a()){
            ImgServerResponse body = response.b;
            if(body !=null){
                if(body.rlt_code == 200){
                    Parcel parcel = Parcel.obtain();
                    body.writeToParcel(parcel, 0);
                    // The bytes are the whole response parcel, the same layout ResponseEncoder
                    // writes, so a reader must unmarshall a Parcel.
                    byte[] bytes = parcel.marshall();
                    parcel.recycle();
                    this.callback.d(ByteBuffer.wrap(bytes));
                }else{
                    exception = new IllegalStateException("code "+ body.rlt_code);
                    this.callback.c(exception);
                }
            }else{
                exception = new IllegalStateException("body is null");
                this.callback.c(exception);
            }
        }else{
            exception = new IllegalStateException("toon net gen request failed");
            this.callback.c(exception);
        }
    }
    @Override
    public final void d(oe.b_2<ImgServerResponse> call, Throwable err) {
        // Transport errors keep their original cause.
        IllegalStateException exception = new IllegalStateException(err);
        this.callback.c(exception);
    }
}
