/*
 * Predicate that rejects null entries and any theme app whose package name equals the fixed string
 * below.
 */
package app.profile.listeners;

import com.valtelin.client.cartoon.profile.PrThemeAppsFragment;
import com.valtelin.client.cartoon.profile.gson.ThemeApp;

import java.util.function.Predicate;

public final class ThemeAppFilter
        implements Predicate
{
    @Override
    public final boolean test(Object obj)
    {
        ThemeApp  themeApp = (ThemeApp)obj;
        int               none     = PrThemeAppsFragment.DEFAULT_INDEX;
        // A null package name makes equals return false, so such an app passes.
        return (themeApp == null || "com.valtelin.client.cartoon.profile.cn".equals(themeApp.getPkgName())) ? false : true;
    }
}
