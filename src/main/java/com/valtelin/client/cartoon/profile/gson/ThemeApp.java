package com.valtelin.client.cartoon.profile.gson;

/**
 * One other app of the "more styles" list, as Gson reads it from the settings' theme-apps JSON.
 */
public final class ThemeApp {
    private String pkg;
    private String iconUrl;
    private String imgUrl;
    private String name;
    private String subTitle;

    public String getPkgName() {
        return pkg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
