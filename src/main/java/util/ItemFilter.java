package util;

import android.view.View;

import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

import lanmevan.LanmeVanTracker;

/**
 * Makes the binder of each cell of the item preview's strip.
 */
public final class ItemFilter implements LanmeVanTracker.ViewHolderFactory {
    @Override
    public LanmeVanTracker.Binder2 createHolder(View view) {
        return new PrItemPreviewFragment.StyleImageBinder(view);
    }
}
