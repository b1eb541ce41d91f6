/*
 * Holds the style catalogue state: LiveData for the latest response and the latest failure, plus a
 * SavedStateHandle the callback writes into. loadStyles builds a signed request and queues it on
 * the object held by cache; StyleListCallback fills these fields when the call returns.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest;
import com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse;
import com.valtelin.cartoonface.wire.StyleInfo;

import java.util.Locale;

import common.LazyValue;
import com.valtelin.client.net_toonface.ToonFaceApiProtector;
import app.net.StyleItem;
import app.util.CounterFactory;

public final class ThemeListViewModel extends ViewModel {
    public final LazyValue<StyleItem, Void> cache;
    public final MutableLiveData<GetSupportedStyleInfoResponse> styleListLiveData = new MutableLiveData<>();
    public final SavedStateHandle savedStateHandle;
    public final MutableLiveData<Throwable> failureLiveData = new MutableLiveData<>();
    public static final StyleInfo[] EMPTY_STYLES = new StyleInfo[0];

    public ThemeListViewModel(SavedStateHandle savedStateHandle) {
        this.cache = new LazyValue<>(new CounterFactory(3));
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * Asks the style server for its catalogue; StyleListCallback stores the answer or the failure.
     */
    public final void loadStyles(String userId) {
        // req_id is a random whole number from 0 to 65535; timestamp is the current time in
        // milliseconds and language the default locale's code.
        GetSupportedStyleInfoRequest.Builder builder = new GetSupportedStyleInfoRequest.Builder()
                .req_id(Math.round((float) Math.random() * 65535.0F))
                .language(Locale.getDefault().getLanguage())
                .timestamp(System.currentTimeMillis())
                .user_id(userId)
                .sign("YOUR_SIGN_KEY");
        // The key above signs the request's fields.
        ToonFaceApiProtector.getInstance().protect(builder);
        // protect receives the builder before build(), so whatever it sets becomes part of the
        // built request.
        GetSupportedStyleInfoRequest request = builder.build();
        cache.get(null).getSupportedStyles(request).enqueue(new StyleListCallback(this));
    }
}
