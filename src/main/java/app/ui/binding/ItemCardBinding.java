package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds the views of one card item. The two spacers are typed as plain View, so other use needs a
 * cast.
 */
public final class ItemCardBinding {
    public final View topSpacer;

    public final ViewGroup content;

    public final TextView title;

    public final View bottomSpacer;

    public final ViewGroup root;

    public ItemCardBinding(ViewGroup root, View topSpacer, ViewGroup content, TextView title, View bottomSpacer) {
        this.root = root;
        this.topSpacer = topSpacer;
        this.content = content;
        this.title = title;
        this.bottomSpacer = bottomSpacer;
    }
}
