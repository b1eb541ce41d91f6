package controlbinding;

import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Holds the mask controls of the editor (pr_mask_controls). The names are the roles EditMaskState
 * gives them: applyButton steps back (toon_btn_mask_prev), cancelButton steps forward
 * (toon_btn_mask_next), modeGroup picks erasing the background or the foreground and toolGroup
 * holds the paging buttons.
 */
public final class EditorLayoutBinding {
    public final LinearLayoutCompat root;

    public final Button cancelButton;

    public final Button applyButton;

    public final Button resetButton;

    public final Button eraseBg;

    public final Button eraseFg;

    public final MaterialButtonToggleGroup modeGroup;

    public final MaterialButtonToggleGroup toolGroup;

    public EditorLayoutBinding(LinearLayoutCompat root, Button toonBtnMaskNext, Button toonBtnMaskPrev, Button toonBtnMaskReset, Button toonEraseBg, Button toonEraseFg, MaterialButtonToggleGroup toonMaskEraseToggle, MaterialButtonToggleGroup toonMaskNaviBtnGroup) {
        this.root = root;
        this.cancelButton = toonBtnMaskNext;
        this.applyButton = toonBtnMaskPrev;
        this.resetButton = toonBtnMaskReset;
        this.eraseBg = toonEraseBg;
        this.eraseFg = toonEraseFg;
        this.modeGroup = toonMaskEraseToggle;
        this.toolGroup = toonMaskNaviBtnGroup;
    }
}
