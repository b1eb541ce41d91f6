/*
 * Handles clicks in two ways, chosen by kind. Kind 0 sends a back press to the preference
 * fragment's activity. Any other kind posts a fragment result under CFPickFragment.RESULT_CAMERA
 * that carries the current media type.
 */
package app.profile.listeners;

import android.os.Bundle;
import android.view.View;

import com.valtelin.client.cartoon.profile.PrPreferenceFragment;
import com.valtelin.client.component.fragment.MediaPickFragment;

public final class PreferenceClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;
    public PreferenceClickListener(int arg1, Object target) {
        this.kind = arg1;
        this.target = target;
    }

    @Override
    public final void onClick(View arg1) {
        switch(this.kind) {
            case 0: {
                PrPreferenceFragment fragment = (PrPreferenceFragment) this.target;
                fragment.requireActivity().onBackPressed();
                return;
            }
            default: {
                MediaPickFragment.PickAdapter adapter = (MediaPickFragment.PickAdapter) this.target;
                Bundle bundle = new Bundle();
                MediaPickFragment fragment = adapter.fragment;
                // Media type 1 is used when the saved state has no KEY_MEDIA_TYPE, and in that
                // case 1 is the value stored under RESULT_KEY_MEDIA_TYPE.
                Integer defaultMediaType = 1;
                bundle.putInt("RESULT_KEY_MEDIA_TYPE",
                        (Integer) fragment.viewModel.savedState.getLiveData("KEY_MEDIA_TYPE", defaultMediaType).getValue());
                // The result is set on the activity's fragment manager, so only a listener
                // registered there for this key receives the bundle.
                fragment.requireActivity().getSupportFragmentManager().setFragmentResult("CFPickFragment.RESULT_CAMERA", bundle);
                return;
            }
        }
    }
}
