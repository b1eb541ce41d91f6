/*
 * Predicate that matches a theme app whose package name equals the one given at construction.
 */
package app.profile.listeners;

import com.valtelin.client.cartoon.profile.PrThemeAppDetailFragment;
import com.valtelin.client.cartoon.profile.gson.ThemeApp;

import java.util.function.Predicate;

public final class ThemeAppPkgFilter
        implements Predicate
{
    public final String pkgName;

    public ThemeAppPkgFilter(String pkgName)
    {
        this.pkgName = pkgName;
    }

    @Override
    public final boolean test(Object o)
    {
        ThemeApp app = (ThemeApp) o;
        int               none         = PrThemeAppDetailFragment.DEFAULT_INDEX;
        // pkgName and the tested object must be non-null, or NullPointerException is thrown; the
        // match is case-sensitive.
        return this.pkgName.equals(app.getPkgName());
    }
}
