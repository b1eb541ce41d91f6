/*
 * Handles the result of the Retrofit request to the image server. Every failure is turned into a
 * Throwable and passed to the owner's progressListener. Only a 200 response whose body holds at
 * least one image reaches the owner's errorListener, and the request time is logged then.
 */
package app.profile.listeners;

import android.util.Log;

import com.valtelin.cartoonface.wire.ImgServerResponse;

import callbacks.LoadCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.jetbrains.annotations.NotNull;

public final class ImgServerCallback implements Callback<ImgServerResponse> {
    public final StyleImageTarget owner;
    /**
     * The start time is in milliseconds, matching System.currentTimeMillis used for the timing log
     * below.
     */
    public final long startTimeMillis;

    public ImgServerCallback(StyleImageTarget owner, long startTimeMillis) {
        this.owner = owner;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final void onResponse(@NotNull Call<ImgServerResponse> call, @NotNull Response<ImgServerResponse> response) {
        // isSuccessful covers codes 200 to 299, and any other code ends here with its code and
        // message.
        if (!response.isSuccessful()) {
            ((LoadCallback) owner.progressListener)
                    .onResult(new IllegalStateException("response not success with code: " + response.code() + " msg:" + response.message()));
            return;
        }

        // Only 200 itself is accepted: a 204 passes the check above but fails here. After that, a
        // missing body or an empty imgs list each becomes its own exception.
        if (response.code() != 200) {
            ((LoadCallback) owner.progressListener)
                    .onResult(new IllegalStateException("Not 200 response code:" + response.code()));
        } else if (response.body() == null) {
            ((LoadCallback) owner.progressListener)
                    .onResult(new IllegalStateException("200 response with no body"));
        } else if (response.body().imgs.size() <= 0) {
            ((LoadCallback) owner.progressListener)
                    .onResult(new IllegalStateException("response with empty list styleId:" + owner.styleId));
        } else {
            // Adding 0.0 forces double division, so 1530 ms logs as 1.53 seconds rather than 1.
            Log.d("AbstractRequestingFragment", "requestting time: " + (System.currentTimeMillis() - startTimeMillis + 0.0) / 1000);
            ((LoadCallback) owner.errorListener).onResult(response.body());
        }
    }

    /**
     * Network and conversion errors reach the same progressListener as the bad responses above,
     * without being wrapped.
     */
    @Override
    public final void onFailure(@NotNull Call<ImgServerResponse> call, @NotNull Throwable t) {
        ((LoadCallback) owner.progressListener).onResult(t);
    }
}
