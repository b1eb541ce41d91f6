package app.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback whose implementations take the call and the response as ApiCall and
 * ApiResponse.
 */
public interface ResponseCallback<T> extends Callback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable throwable);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        onResponse(new ApiCall<>(call), new ApiResponse<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable throwable) {
        onFailure(new ApiCall<>(call), throwable);
    }
}
