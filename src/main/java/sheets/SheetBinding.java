/*
 * Holds the views of the album selection sheet. They are set once in the constructor and read
 * directly as final fields.
 */
package sheets;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of the album sheet (sheet_select_album), all set once.
 */
public final class SheetBinding {
    public final ConstraintLayout root;

    public final AppBarLayout appbarLayout;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Takes views the caller has already found. Nothing is looked up or checked here, so each
     * argument is stored exactly as given.
     */
    public SheetBinding(ConstraintLayout root, AppBarLayout appbarLayout, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.appbarLayout = appbarLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
