/*
 * One click listener class serves several screens, and the kind given at construction picks the
 * branch in onClick and the type that target is cast to. Kinds 0 to 4 act on the editor,
 * requesting, camera and export sheet fragments. Any other kind toggles password masking on a text
 * field of the target. A target of the wrong type for its kind is only caught when clicked, as a
 * ClassCastException.
 */
package app.profile.listeners;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.RequestingFragment2;
import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.fragment.CFCameraFragment2;

import analytics.EventBuilder;
import app.camera.ExportMediaSheet;
import app.di.ComponentHolder;

public final class FragmentActionClickListener implements View.OnClickListener {
    /**
     * Branch selector fixed at construction; every value outside 0 to 4 falls into the default
     * branch.
     */
    public final int kind;
    public final Object target;

    public FragmentActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                var fragment = (PrEditorFragment) target;
                int defaultIndex = PrEditorFragment.DEFAULT_INDEX;

                Context context = fragment.requireContext();
                var factory = ComponentHolder.getComponent().eventFactory;
                factory.newEventBuilder(context, "EVENT_EDITOR_SAVE").send();

                // The export sheet opens only when trySetState reports success; if the editor
                // cannot return to "STATE_NORMAL", the save event is still sent but nothing is
                // shown.
                boolean success = fragment.controllerManager.trySetState("STATE_NORMAL");
                if (success) {
                    // The sheet is shown on the editor's child fragment manager under tag "save",
                    // which ties it to the editor's lifecycle.
                    var sheet = ExportMediaSheet.create(fragment.effectHolder.getOutput());
                    sheet.show(fragment.getChildFragmentManager(), "save");
                }
                break;
            }
            case 1: {
                var fragment = (RequestingFragment2) target;
                int initialFlag = RequestingFragment2.DEFAULT_VALUE;

                // stateMachine may be null, and then the click does nothing.
                Runnable stateMachine = fragment.stateMachine;
                if (stateMachine != null) {
                    stateMachine.run();
                }
                break;
            }
            case 2: {
                var fragment = (CFCameraFragment) target;
                int defaultFlag = CFCameraFragment.defaultFlag;

                fragment.requestCameraPermissions();
                break;
            }
            case 3: {
                var fragment = (CFCameraFragment2) target;
                // setValue must run on the main thread, which is where click callbacks are
                // delivered.
                fragment.pickViewModel.cancelled.setValue(true);
                break;
            }
            case 4: {
                var fragment = (ExportMediaSheet) target;
                int defaultIndex = ExportMediaSheet.DEFAULT_INDEX;

                fragment.dismiss();
                break;
            }
            default: {
                var dialog = (g9.s_2) target;
                TextView view = dialog.f;
                if (view != null) {
                    // The caret position is taken before the transformation method changes and put
                    // back afterwards, but only when getSelectionEnd returned 0 or more, since -1
                    // means there is no selection.
                    int selectionEnd = view.getSelectionEnd();
                    TextView textView = dialog.f;
                    // The field counts as masked when its current transformation is a
                    // PasswordTransformationMethod, and each click flips between that method and
                    // none.
                    boolean isPasswordMode = textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod;

                    if (isPasswordMode) {
                        dialog.f.setTransformationMethod(null);
                    } else {
                        dialog.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (selectionEnd >= 0) {
                        dialog.f.setSelection(selectionEnd);
                    }
                    dialog.q();
                }
                break;
            }
        }
    }
}
