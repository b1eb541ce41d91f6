/*
 * Handles two clicks, picked by kind. Kind 0 opens the terms of service in CFBrowserActivity,
 * passing a title and URL from string resources, just as ItemActionListener's kind 0 does for the
 * privacy policy. Any other kind casts owner to PrThemeAppDetailFragment and navigates up from it.
 * owner must be the fragment type its kind expects, or the cast throws ClassCastException.
 */
package app.profile.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.BuyProFragment;
import com.valtelin.client.cartoon.profile.PrThemeAppDetailFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.component.activity.CFBrowserActivity;

/** Multi-purpose View.OnClickListener with index-based dispatch. */
public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment owner;
    public ProfileClickListener(int kind, Fragment owner) {
        this.kind = kind; this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BuyProFragment f = (BuyProFragment) owner;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Setting the class makes the ACTION_VIEW intent explicit, so CFBrowserActivity
                // handles it rather than an outside browser.
                intent.setClass(f.getContext(), CFBrowserActivity.class);
                intent.putExtra("EXTRA_KEY_TITLE", f.getString(R.string.cf_setting_terms));
                intent.putExtra("EXTRA_KEY_URL", f.getString(R.string.URI_TERMS));
                f.startActivity(intent);
                break;
            }
            default: {
                PrThemeAppDetailFragment f = (PrThemeAppDetailFragment) owner;
                // Any kind other than 0 lands here, so a wrong kind with another fragment type
                // fails on the cast.
                NavHostFragment.findNavController(f).navigateUp();
                break;
            }
        }
    }
}
