package app.net;

import java.io.IOException;

import retrofit2.Response;

/**
 * A Retrofit response as the style-list callback reads it: the body, the HTTP status (raw.status)
 * and, for a failure, the error body's text.
 */
public final class ApiResponse<T> {
    public final Response<T> response;
    public final T body;
    public final Raw raw;
    public final String errorBody;

    public ApiResponse(Response<T> response) {
        this.response = response;
        this.body = response.body();
        this.raw = new Raw(response.code());
        String error = null;
        if (response.errorBody() != null) {
            try {
                error = response.errorBody().string();
            } catch (IOException e) {
                error = e.toString();
            }
        }
        this.errorBody = error;
    }

    public final boolean isSuccessful() {
        return response.isSuccessful();
    }

    /** The raw HTTP answer: its status code. */
    public static final class Raw {
        public final int status;

        public Raw(int status) {
            this.status = status;
        }
    }
}
