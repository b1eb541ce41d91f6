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

    public final View bottomSpacer;

    // The history list's views under the names that screen reads (its layout ids).
    public final View recyclerView;

    public final ViewGroup swipeRefresh;

    public final TextView textEmpty;

    /** The empty-list text again, under the name the history list's observer reads. */
    public final TextView emptyView;

    public final View toolbar;

    public final ViewGroup root;

    /** The root again, under the name the history list's error observer reads. */
    public final ViewGroup coordinator;

    /** The album item's views (album_item), held under the names AlbumAdapter uses. */
    public final View image;

    public final ViewGroup selectedMask;

    public final TextView title;

    public final View titleBg;

    public ItemCardBinding(ViewGroup root, View topSpacer, ViewGroup content, TextView title, View bottomSpacer) {
        this.root = root;
        this.coordinator = root;
        this.topSpacer = topSpacer;
        this.content = content;
        this.bottomSpacer = bottomSpacer;
        this.image = topSpacer;
        this.selectedMask = content;
        this.title = title;
        this.titleBg = bottomSpacer;
        this.recyclerView = topSpacer;
        this.swipeRefresh = content;
        this.textEmpty = title;
        this.emptyView = title;
        this.toolbar = bottomSpacer;
    }
}
