/*
 * Passes the Retrofit reply for a styled image into Glide's DataCallback. A successful HTTP
 * response whose body has rlt_code 200 is marshalled into bytes through a Parcel and delivered. An
 * unsuccessful response, a null body, any other result code or a transport failure each become an
 * IllegalStateException passed to onLoadFailed.
 */
package app.cartoon.glide;

import android.os.Parcel;
import android.util.Log;

import com.valtelin.cartoonface.wire.ImgServerResponse;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataFetcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback<ImgServerResponse> {
    public final NetCropFetcher fetcher;
    public final DataFetcher.DataCallback callback;
    public ResponseCallback(NetCropFetcher netCropFetcher, DataFetcher.DataCallback callback) {
        this.fetcher = netCropFetcher;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<ImgServerResponse> call, Response<ImgServerResponse> response) {
        Log.d("GModelToonNetFetcher","end call "+ this.fetcher.key);
        IllegalStateException exception;
        if(response.isSuccessful()){
            ImgServerResponse body = response.body();
            if(body !=null){
                if(body.rlt_code == 200){
                    // The delivered bytes are the Parcel form of the response, which is the same
                    // form ResponseEncoder writes to disk. Whoever decodes them must unmarshall
                    // them back into an ImgServerResponse.
                    Parcel parcel = Parcel.obtain();
                    body.writeToParcel(parcel, 0);
                    byte[] bytes = parcel.marshall();
                    parcel.recycle();
                    this.callback.onDataReady(ByteBuffer.wrap(bytes));
                }else{
                    exception = new IllegalStateException("code "+ body.rlt_code);
                    this.callback.onLoadFailed(exception);
                }
            }else{
                exception = new IllegalStateException("body is null");
                this.callback.onLoadFailed(exception);
            }
        }else{
            exception = new IllegalStateException("toon net gen request failed");
            this.callback.onLoadFailed(exception);
        }
    }
    @Override
    public final void onFailure(Call<ImgServerResponse> call, Throwable err) {
        // This is the only failure path here that keeps the original throwable as the cause.
        IllegalStateException exception = new IllegalStateException(err);
        this.callback.onLoadFailed(exception);
    }
}
