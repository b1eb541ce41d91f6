package app.net;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.wire.WireConverterFactory;

/**
 * Builds the style server's API. Its address is the setting style.server.url (a system property),
 * by default the style server on this machine. Answers arrive on the main thread.
 */
public final class StyleItemBuilder {
    public static final String BASE_URL_PROPERTY = "style.server.url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8088/";

    public StyleItem build() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(WireConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(StyleItem.class);
    }
}
