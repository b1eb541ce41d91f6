package app.net;

import com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest;
import com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse;
import com.valtelin.cartoonface.wire.ImgServerRequest;
import com.valtelin.cartoonface.wire.ImgServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The style server's API: the catalogue of styles, and one cartoon of a face for one sub-style.
 * Bodies are protobuf (Wire) messages.
 */
public interface StyleItem {
    @POST("v2/styles")
    Call<GetSupportedStyleInfoResponse> getSupportedStyles(@Body GetSupportedStyleInfoRequest request);

    @POST("v2/toon/{styleId}")
    Call<ImgServerResponse> submit(@Path("styleId") String styleId, @Body ImgServerRequest request);
}
