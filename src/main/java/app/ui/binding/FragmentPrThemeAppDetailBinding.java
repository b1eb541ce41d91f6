/*
 * Holds the seven views of the theme app detail page, root included, as final fields copied once
 * from the constructor's arguments, with no aliases and no logic.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of the theme app detail page (fragment_pr_theme_app_detail), all set once.
 */
public final class FragmentPrThemeAppDetailBinding {
    public final LinearLayoutCompat root;

    public final AppCompatImageView appIcon;

    public final TextView appName;

    public final TextView appSubTitle;

    public final Button btnGet;

    public final AppCompatImageView imgImpression;

    public final MaterialToolbar toolbar;

    /**
     * Arguments are stored unchecked, in the order given; callers must pass views in this
     * parameter order, since several share the types TextView and AppCompatImageView and a swap
     * would still compile.
     */
    public FragmentPrThemeAppDetailBinding(LinearLayoutCompat root, AppCompatImageView appIcon, TextView appName, TextView appSubTitle, Button btnGet, AppCompatImageView imgImpression, MaterialToolbar toolbar) {
        this.root = root;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appSubTitle = appSubTitle;
        this.btnGet = btnGet;
        this.imgImpression = imgImpression;
        this.toolbar = toolbar;
    }
}
