/*
 * Click handler that marks its owner's exit as a confirm and then switches to target. Mode 0 sets
 * cropApplied on an EditBackgroundState, any other mode sets toMaster on an EditMaskState, and a
 * mismatched owner throws ClassCastException.
 */
package app.editor.state;

import android.view.View;

public final class StateTransitionClickListener implements View.OnClickListener {
    public final BaseState owner;
    public final State target;
    public final int mode;

    public StateTransitionClickListener(BaseState owner, State target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                EditBackgroundState subCls = (EditBackgroundState) owner;
                subCls.cropApplied = true;
                break;
            default:
                EditMaskState subCls2 = (EditMaskState) owner;
                subCls2.toMaster = true;
                break;
        }

        // A null target only sets the flag.
        if (target != null) {
            target.machine.transitionTo(target.getName());
        }
    }
}
