package app.profile.listeners;

import android.util.Log;

import com.valtelin.cartoonface.wire.ImgServerResponse;

import callback.LoadCallback;

import oe.b0_2;
import oe.b_2;
import oe.d;

import org.jetbrains.annotations.NotNull;

/**
 * startTimeMillis must be a System.currentTimeMillis value taken when the request was sent.
 */
public final class ImgServerCallback implements d<ImgServerResponse> {
    public final StyleImageTarget owner;
    public final long startTimeMillis;

    public ImgServerCallback(StyleImageTarget owner, long startTimeMillis) {
        this.owner = owner;
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Checks run in order: unsuccessful response, status other than 200, missing body, empty imgs.
     * Each failure reports an IllegalStateException through progressListener; only a body with at
     * least one image reaches errorListener.
     */
    @Override
    public final void c(@NotNull b_2<ImgServerResponse> call, @NotNull b0_2<ImgServerResponse> response) {
        if (!response.a()) {
            ((LoadCallback) owner.progressListener)
                    .onResult(new IllegalStateException("response not success with code: " + response.a.h + " msg:" + response.a.h));
            return;
        }

        if (response.a.h != 200) {
            ((LoadCallback) owner.progressListener)
                    .onResult(new IllegalStateException("Not 200 response code:" + response.a.h));
        } else if (response.b == null) {
            ((LoadCallback) owner.progressListener)
                    .onResult(new IllegalStateException("200 response with no body"));
        } else if (response.b.imgs.size() <= 0) {
            ((LoadCallback) owner.progressListener)
                    .onResult(new IllegalStateException("response with empty list styleId:" + owner.styleId));
        } else {
            // Adding 0.0 forces floating division, so 1500 ms logs as 1.5 seconds rather than 1.
            Log.d("AbstractRequestingFragment", "requestting time: " + (System.currentTimeMillis() - startTimeMillis + 0.0) / 1000);
            ((LoadCallback) owner.errorListener).onResult(response.b);
        }
    }

    /**
     * The throwable goes to progressListener unchanged.
     */
    @Override
    public final void d(@NotNull b_2<ImgServerResponse> call, @NotNull Throwable t) {
        ((LoadCallback) owner.progressListener).onResult(t);
    }
}
