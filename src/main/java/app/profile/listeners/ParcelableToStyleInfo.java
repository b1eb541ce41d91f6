/*
 * Function that casts a Parcelable to StyleInfo and returns the same object unchanged. An input of
 * any other type throws a ClassCastException.
 */
package app.profile.listeners;

import android.os.Parcelable;

import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;

import java.util.Map;
import java.util.function.Function;

import common.LazyValue;

public final class ParcelableToStyleInfo implements Function {
    @Override
    public final Object apply(Object t) {
        var parcelable = (Parcelable) t;

        LazyValue<Map<String, Integer>, Void> category = PrThemeListFragment.categoryIndexCache;
        return (StyleInfo) parcelable;
    }
}
