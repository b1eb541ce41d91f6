package app.camera2;

import android.view.View;

import com.github.chrisbanes.ljphotoview.ImageAttacher;

import app.editor.state.EditMaskState;
import lanmevan.LanmeVanTracker;
import picker.ui.PickPhotoSheet;
import ui.background.BackgroundFragment;

/**
 * Merged callbacks; the kind picks the job. Kind 6: the background panel's "pick from gallery"
 * entry opens the pick-photo sheet. Kind 7: a pinch in the mask editor ends the current stroke, so
 * the next drag starts a new one.
 */
public final class AttacherCallback implements LanmeVanTracker.ClickListener, ImageAttacher.OnScaleChangedListener {
    public final int kind;
    public final Object target;

    public AttacherCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int position, Object item, View view) {
        switch (kind) {
            case 6: {
                PickPhotoSheet sheet = ((BackgroundFragment) target).pickPhotoSheet;
                sheet.show(sheet.manager, sheet.title);
                break;
            }
        }
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        switch (kind) {
            case 7: {
                ((EditMaskState) target).newPath = true;
                break;
            }
        }
    }
}
