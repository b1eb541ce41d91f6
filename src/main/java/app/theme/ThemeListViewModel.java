package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t_2;

import com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse;
import com.valtelin.cartoonface.wire.StyleInfo;

import common.LazyValue;
import app.style.StyleItem;
import app.support.CounterFactory;

/**
 * Holds the style list response and the failure for the theme screen. The saved-state keys written
 * by StyleListCallback survive process recreation.
 */
public final class ThemeListViewModel extends ViewModel {
    public final LazyValue<StyleItem, Void> cache;
    public final t_2<GetSupportedStyleInfoResponse> styleListLiveData = new t_2<>();
    public final SavedStateHandle savedStateHandle;
    public final t_2<Throwable> failureLiveData = new t_2<>();
    /**
     * Zero-length, so one shared instance cannot be changed by any caller.
     */
    public static final StyleInfo[] EMPTY_STYLES = new StyleInfo[0];

    public ThemeListViewModel(SavedStateHandle savedStateHandle) {
        this.cache = new LazyValue<>(new CounterFactory(3));
        this.savedStateHandle = savedStateHandle;
    }
}
