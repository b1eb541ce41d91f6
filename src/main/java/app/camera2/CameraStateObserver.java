package app.camera2;

import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.profile.listeners.DialogClickListener;
import app.profile.listeners.ExitDialogListener;

import com.valtelin.client.cartoon.profile.PrPrivacyPromptFragment;
import com.valtelin.client.cartoon.profile.cn.R;

/**
 * Waits for the settings to be loaded, then does the work its kind names for the target:
 * 4 is the privacy prompt, which goes on at once when the policy was agreed to before and asks
 * otherwise (agree keeps the consent and goes on, refuse ends the app).
 */
public final class CameraStateObserver implements Observer<Boolean> {
    public final Object target;
    public final int kind;
    public final ViewGroup container;

    public CameraStateObserver(Object target, int kind, ViewGroup container) {
        this.target = target;
        this.kind = kind;
        this.container = container;
    }

    @Override
    public void onChanged(Boolean ready) {
        if (ready == null || !ready) {
            return;
        }
        switch (kind) {
            case 4: {
                PrPrivacyPromptFragment fragment = (PrPrivacyPromptFragment) target;
                Boolean agreed = (Boolean) fragment.viewModel.getPreference("PrPreferenceModel.KEY_POLICY_AGREE").getValue();
                if (Boolean.TRUE.equals(agreed)) {
                    fragment.initAndOpenThemeList();
                    return;
                }
                new AlertDialog.Builder(container.getContext())
                        .setTitle(R.string.title_privacy_policy)
                        .setMessage(fragment.getString(R.string.msg_privacy_prompt, fragment.getString(R.string.app_name)))
                        .setCancelable(false)
                        .setPositiveButton(R.string.btn_agree, new DialogClickListener(0, fragment))
                        .setNegativeButton(R.string.btn_disagree, new ExitDialogListener(fragment))
                        .show();
                break;
            }
        }
    }
}
