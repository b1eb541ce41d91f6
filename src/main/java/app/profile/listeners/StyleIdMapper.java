/*
 * Maps a SubStyleInfo to its style id. Any other input throws ClassCastException.
 */
package app.profile.listeners;

import com.valtelin.cartoonface.wire.SubStyleInfo;

import java.util.function.Function;

public final class StyleIdMapper implements Function {

    @Override
    public Object apply(Object o) {
        SubStyleInfo info=(SubStyleInfo)o;
        return info.styleId;
    }
}
