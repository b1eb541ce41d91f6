package app.profile.listeners;

import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.widget.Button;

import androidx.lifecycle.Observer;

import action.SnackbarActionListener;
import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.lib.photoview.CropMaskView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import crop.CropEffectModel;

public final class ViewStateObserver implements Observer {
    // Selects which handler below runs and what type the target has.
    public final int kind;
    public final Object target;

    public ViewStateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object event) {
        // 0 is View.VISIBLE, used when the image has loaded.
        int visible = 0;
        switch (kind) {
            // This branch handles every kind other than 0 and 1. The event must be a non-null
            // Throwable.
            default: {
                final Throwable throwable = (Throwable) event;
                final PrThemeListFragment fragment = (PrThemeListFragment) target;
                // Loading indicators are cleared before the error is shown, so the list does not
                // stay in a refreshing state.
                fragment.binding.progressBar.setVisibility(android.view.View.GONE);
                fragment.binding.swipeRefresh.setRefreshing(false);
                fragment.loadingState.k(false);
                // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is dismissed or its
                // action is used.
                Snackbar s = Snackbar.make(fragment.binding.root, throwable.getMessage(), -2);
                final PageClickListener listener = new PageClickListener(2, fragment);
                CharSequence text = s.h_3.getText(R.string.btn_refresh);
                Button actionView = ((SnackbarContentLayout) s.i.getChildAt(0)).getActionView();
                // With empty action text the button is hidden (8 is View.GONE) and its listener
                // removed, so it cannot be tapped.
                if (TextUtils.isEmpty(text)) {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener(null);
                    s.B = false;
                } else {
                    s.B = true;
                    actionView.setVisibility(android.view.View.VISIBLE);
                    actionView.setText(text);
                    actionView.setOnClickListener(new SnackbarActionListener(s, listener));
                }

                // The snackbar is kept on the fragment before it is shown.
                fragment.snackbar = s;
                s.i();
                break;
            }
            case 1: {
                Boolean imgLoaded = (Boolean) event;
                PrListPreviewFragment.ItemHolder holder = (PrListPreviewFragment.ItemHolder) target;
                // 4 is View.INVISIBLE, which keeps the indicator's layout space. A null event
                // throws NullPointerException.
                holder.binding.indicator.setVisibility(!imgLoaded ? 4 : visible);
                break;
            }
            case 0: {
                Integer mode = (Integer) event;
                PrEditorFragment fragment = (PrEditorFragment) target;
                // A null mode changes nothing.
                if (mode == null)
                    break;

                // Modes 1 and 2 keep the current effect and differ only in mask shape. Mode 0
                // resets to the default effect. Any other value changes nothing.
                if (mode == 1) {
                    fragment.cropModel.setEffect(fragment.styleViewModel.currentEffect.d());
                    ((CropMaskView) fragment.binding.cropLayout.maskView)
                            .setShape(new OvalShape());
                } else if (mode == 2) {
                    fragment.cropModel.setEffect(fragment.styleViewModel.currentEffect.d());
                    ((CropMaskView) fragment.binding.cropLayout.maskView)
                            .setShape(new RectShape());
                } else if (mode == 0) {
                    fragment.cropModel.setEffect(CropEffectModel.DEFAULT);
                    ((CropMaskView) fragment.binding.cropLayout.maskView)
                            .setShape(new RectShape());
                }
            }
        }

    }
}
