/*
 * Routes clicks from six places to their actions, picked by kind, and casts target to whatever
 * each action needs. The actions are: navigate up, open the theme apps sheet and log an event, go
 * to preferences, post the gallery result, step the mask editor back one page, and clear a zoom
 * panel's text. Any kind above 4 falls to the text-clearing branch.
 */
package app.profile.listeners;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;
import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.component.fragment.CFCameraFragment;

import app.di.ComponentHolder;
import app.model.MaskEditModel;
import app.editor.state.EditMaskState;
import zoom.ZoomPanelBase;

/** View.OnClickListener that dispatches on kind to the button actions of several screens. */
public final class ViewActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public ViewActionListener(int kind, Object target) {
        this.kind = kind; this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Navigate up
                PrItemPreviewFragment f = (PrItemPreviewFragment) target;
                NavHostFragment.findNavController(f).navigateUp();
                break;
            }
            case 1: {
                // More styles button
                PrListPreviewFragment.PreviewAdapter adapter = (PrListPreviewFragment.PreviewAdapter) target;
                // The sheet has no arguments and goes to the child fragment manager of the
                // adapter's outer fragment. The analytics event is sent after it is shown.
                new ThemeAppsSheet().show(adapter.outer.getChildFragmentManager(), "show_theme_apps");
                ComponentHolder.getComponent().eventFactory.newEventBuilder(view.getContext(), "EVENT_MORE_STYLE_CLICK").send();
                break;
            }
            case 2: {
                // Open preferences
                PrThemeListFragment f = (PrThemeListFragment) target;
                // Navigation uses only the action id, with no arguments, options or extras.
                NavHostFragment.findNavController(f).navigate(R.id.action_goto_preferences, null, null, null);
                break;
            }
            case 3: {
                // Gallery
                CFCameraFragment f = (CFCameraFragment) target;
                Bundle bd = new Bundle();
                // The result is an empty Bundle posted to the activity's fragment manager under
                // this key. Whatever listener is registered there for the key receives it.
                f.requireActivity().getSupportFragmentManager().setFragmentResult("CFCameraFragment.RESULT_GALLERY_BUTTON", bd);
                break;
            }
            case 4: {
                // Step back one mask state
                EditMaskState state = (EditMaskState) target;
                MutableLiveData<MaskEditModel.PagingState> pLd = state.maskModel.paging;
                MaskEditModel.PagingState p = pLd.getValue();
                // Count is kept and the index drops by one. For example, index 3 gives 2, and
                // index 0 gives -1, since the guard checks the old index. An index below 0 leaves
                // paging unchanged.
                int newPage = p.index - 1;
                if (p.index >= 0) {
                    // changes is touched before the new paging value is set.
                    state.maskModel.changes.touch();
                    pLd.setValue(new MaskEditModel.PagingState(p.count, newPage));
                }
                // The controller update and the redraw run even when paging was not changed.
                state.maskController.update();
                state.photoView.invalidate();
                break;
            }
            default: {
                // Clear the text field
                ZoomPanelBase panel = (ZoomPanelBase) target;
                // Without an edit text nothing happens. With one, onCleared is called even if
                // getText returned null.
                if (panel.editText != null) {
                    Editable e = panel.editText.getText();
                    if (e != null) e.clear();
                    panel.onCleared();
                }
                break;
            }
        }
    }
}
