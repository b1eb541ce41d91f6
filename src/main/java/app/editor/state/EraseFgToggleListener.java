/*
 * Sets the mask state's eraseBackground from the mode group: true when the erase-background button
 * is checked, false for erase-foreground. Unchecks and other buttons change nothing.
 */
package app.editor.state;

import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class EraseFgToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final EditMaskState maskState;

    public EraseFgToggleListener(EditMaskState maskState) {
        this.maskState = maskState;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            if (checkedId == R.id.toon_erase_bg) {
                maskState.eraseBackground = true;
            } else if (checkedId == R.id.toon_erase_fg) {
                maskState.eraseBackground = false;
            }
        }
    }
}
