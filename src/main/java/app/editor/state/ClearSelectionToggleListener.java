package app.editor.state;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.HashSet;

public final class ClearSelectionToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ClearSelectionToggleListener() {
    }

    /**
     * Every check is undone at once, so the group never keeps a selection (unchecking the button
     * alone: clearing the whole group would report a check of no button and recurse).
     */
    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int toggleGroupVisibility, boolean isChecked) {
        if (isChecked) {
            group.uncheck(toggleGroupVisibility);
        }
    }
}
