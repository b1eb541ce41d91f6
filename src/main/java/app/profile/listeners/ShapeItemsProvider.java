/*
 * Plays two roles. As an RxJava Consumer, it logs errors raised while reading preferences. As a
 * LazyValue factory, it builds the list of crop shape choices from a Context: none, round and
 * square, in that order.
 */
package app.profile.listeners;

import android.content.Context;
import android.util.Log;

import com.valtelin.client.cartoon.profile.cn.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.functions.Consumer;

import item.DrawableIcon;
import item.FilterItem;

import common.LazyValue;

public final class ShapeItemsProvider implements LazyValue.ValueFactory, Consumer {
    @Override
    public final void accept(final Object o) {
        // The value passed in must be a Throwable; anything else throws ClassCastException at this
        // cast.
        Log.e("PreferenceModel", "read preference error ", (Throwable) o);
    }

    @Override
    public final Object create(final Object o) {
        // The factory's argument must be a Context, because it is used to load each drawable.
        final Context context = (Context) o;
        final ArrayList<FilterItem> list = (ArrayList<FilterItem>) new ArrayList();
        // In each item, the string id and the last int carry the same index, 0 to 2, following the
        // order of the list.
        list.add(new FilterItem(Integer.toString(0), R.string.item_origin,
                new DrawableIcon(ContextCompat.getDrawable(context, (int) R.drawable.toon_ic_none)),
                0));
        // The round shape sits at index 1.
        list.add(new FilterItem(Integer.toString(1), R.string.item_shape_round,
                new DrawableIcon(ContextCompat.getDrawable(context, (int) R.drawable.cf_outline_circle_with_margin)),
                1));
        // The square shape sits at index 2.
        list.add(new FilterItem(Integer.toString(2), R.string.item_shape_square,
                new DrawableIcon(ContextCompat.getDrawable(context, (int) R.drawable.cf_outline_square_with_margin)),
                2));
        // A new list with new drawables is made on each call to create.
        return list;
    }
}
