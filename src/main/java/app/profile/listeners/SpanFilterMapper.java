/*
 * Bundles several small functions behind one class, picked by the kind field. As a Function it
 * reads a Cursor: kind 2 gives the first column of the next row as a long, and other kinds tell
 * whether the cursor has any rows. As a LazyValue factory, kind 0 builds a fixed name-to-int map
 * and other kinds build a default StyleItem. isTextSpan works on its own, regardless of kind.
 */
package app.profile.listeners;

import android.database.Cursor;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import common.LazyValue;
import app.net.StyleItem;
import app.net.StyleItemBuilder;

/** Cursor readers, lazy value factories and a size-span check, chosen by kind. */
public final class SpanFilterMapper implements LazyValue.ValueFactory, Function {
    public final int kind;
    public SpanFilterMapper(int kind) { this.kind = kind; }
    public final boolean isTextSpan(Object s) {
        // Only the two size spans count. Other span types and null give false.
        return s instanceof AbsoluteSizeSpan || s instanceof RelativeSizeSpan;
    }

    @Override public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        switch (kind) {
            case 2: {
                final Cursor cc = cursor;
                // moveToNext advances the cursor, so each call reads the following row, and an
                // empty cursor or one already at its end yields 0L.
                return cc.moveToNext() ? cc.getLong(0) : 0L;
            }
            default: {
                final Cursor cc = cursor;
                // getCount leaves the cursor position as it is. A count of 0 gives false.
                return cc.getCount()>0;
            }
        }
    }

    @Override public Object create(Object o) {
        switch (kind) {
            case 0: {
                // Each call builds a new mutable map holding two fixed entries.
                Map<String,Integer> map = new HashMap<>();
                map.put("profile", 20);
                map.put("pictorial", 0);
                return map;
            }
            // Any kind other than 0 yields a StyleItem with the builder's defaults.
            default: return (StyleItem) new StyleItemBuilder().build();
        }
    }
}
