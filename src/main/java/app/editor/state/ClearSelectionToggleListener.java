package app.editor.state;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.HashSet;

public final class ClearSelectionToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ClearSelectionToggleListener() {
    }

    /**
     * The checked id is ignored; every check clears the group's selection.
     */
    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int toggleGroupVisibility, boolean isChecked) {
        if (isChecked) {
            group.clearChecked();
        }
    }
}
