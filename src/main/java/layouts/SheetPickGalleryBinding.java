package layouts;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the gallery sheet (sheet_pick_gallery) that PickPhotoSheet keeps.
 */
public final class SheetPickGalleryBinding {
    public final ConstraintLayout root;

    public final Toolbar toolbar;

    public SheetPickGalleryBinding(ConstraintLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
