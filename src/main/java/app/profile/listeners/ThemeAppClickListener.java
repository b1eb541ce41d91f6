/*
 * Handles clicks for three kinds of target, chosen by the action code. Action 0 records a chosen
 * theme app's package in the fragment model's saved state, sends an analytics event, and navigates
 * to the detail destination. Action 1 wraps a picked Uri in an ImageItem and hands it to the
 * activity when the activity implements PickResultListener, and otherwise to the fragment's
 * resultListener. Any other code finishes the crop controller and, when a State was given, tells
 * its machine to move to that state by name.
 */
package app.profile.listeners;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.PrThemeAppsFragment;
import com.valtelin.client.cartoon.profile.ThemeAppsAdapter;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.cartoon.profile.gson.ThemeApp;
import com.valtelin.client.component.fragment.MediaPickFragment;

import analytics.EventBuilder;
import app.di.ComponentHolder;
import app.editor.state.CropController;
import app.editor.state.State;

public final class ThemeAppClickListener
        implements View.OnClickListener
{
    public final int    action;
    public final Object target;
    public final Object payload;

    /**
     * The arguments arrive in the order target, action, payload, which differs from the field
     * order.
     */
    public ThemeAppClickListener(Object obj, int i, Object obj2)
    {
        this.action  = i;
        this.target  = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view)
    {
        int action = this.action;
        Object obj = this.payload;
        Object target = this.target;
        switch (action)
        {
            case 0:
                ThemeAppsAdapter themeAppsAdapter = (ThemeAppsAdapter) target;
                ThemeApp         themeApp         = (ThemeApp) obj;
                PrThemeAppsFragment        prThemeAppsFragment = themeAppsAdapter.fragment;
                ParamViewModel                 paramViewModel      = prThemeAppsFragment.model;
                String                     pkgName             = themeApp.getPkgName();
                // The package is saved before navigating, so it is already in saved state when the
                // detail destination opens.
                paramViewModel.savedState.set("ShowThemeAppModel.KEY_SELECTED_PKG", pkgName);
                Context context          = view.getContext();
                String                     pkgName2            = themeApp.getPkgName();
                EventBuilder               event               = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_MORE_STYLE_ITEM_CLICK");
                event.withOrigin(pkgName2);
                event.send();
                NavHostFragment.findNavController(prThemeAppsFragment).navigate(R.id.action_theme_apps_to_detail, null, null, null);
                return;
            case 1:
                MediaPickFragment.PickAdapter pickAdapter = (MediaPickFragment.PickAdapter) target;
                Uri                           uri         = (Uri) obj;
                MediaPickFragment             mediaPickFragment = pickAdapter.fragment;
                int                           none        = MediaPickFragment.DEFAULT_OFFSET;
                FragmentActivity            activity               = mediaPickFragment.getActivity();
                // The activity wins when it implements the interface, including over a set
                // resultListener; a null activity falls through to resultListener, which must then
                // be non-null.
                MediaPickFragment.PickResultListener pickResultListener      = activity instanceof MediaPickFragment.PickResultListener ? (MediaPickFragment.PickResultListener) activity : mediaPickFragment.resultListener;
                MediaPickFragment.ImageItem          imageItem    = new MediaPickFragment.ImageItem(0L, uri);
                pickResultListener.onImagePicked(imageItem);
                return;
            default:
                CropController cropController = (CropController) target;
                State              state           = (State) obj;
                // finish() runs in every case, and the transition happens only when a state was
                // given.
                cropController.finish();
                if (state != null)
                {
                    // The target name comes from the state object itself.
                    state.machine.transitionTo(state.getName());
                    return;
                }
                return;
        }
    }
}
