package app.net;

import retrofit2.Call;

/**
 * A Retrofit call as the style-list callback receives it.
 */
public final class ApiCall<T> {
    public final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }
}
