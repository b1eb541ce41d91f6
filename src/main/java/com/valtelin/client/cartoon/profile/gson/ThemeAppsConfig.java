package com.valtelin.client.cartoon.profile.gson;

/**
 * The settings' theme-apps JSON: an object whose themeApps array lists the other apps.
 */
public final class ThemeAppsConfig {
    private ThemeApp[] themeApps;

    public ThemeApp[] getThemeApps() {
        return themeApps;
    }
}
