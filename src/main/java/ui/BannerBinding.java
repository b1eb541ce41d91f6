package ui;

import com.sergivonavi.materialbanner.Banner;

/**
 * Binding of an included banner layout whose root is the banner itself.
 */
public final class BannerBinding {
    public final Banner root;

    public final Banner banner;

    public BannerBinding(Banner root, Banner banner) {
        this.root = root;
        this.banner = banner;
    }
}
