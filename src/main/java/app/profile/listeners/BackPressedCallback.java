package app.profile.listeners;

import com.valtelin.client.cartoon.profile.PrThemeListFragment;

public final class BackPressedCallback extends androidx.activity.o_2 {
    public final PrThemeListFragment fragment;

    public BackPressedCallback(PrThemeListFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    /**
     * a() only writes event 5 under RequestingModel.KEY_EVENT and performs no navigation itself.
     */
    @Override
    public final void a() {
        RequestingModel model = fragment.userModel;
        model.getClass();
        model.savedState.e("RequestingModel.KEY_EVENT", 5);
    }
}
