/*
 * Serves two roles: bind turns an inflated FrameLayout into an instance whose four slots hold
 * views, while the constructor used by injection fills those slots with providers that get calls.
 * In the view role, the root goes in the first two slots, the CropMaskView in the third and the
 * PhotoView in the fourth. PhotoPageBinding reads the first slot back as its crop frame. get casts
 * each slot to a provider before use.
 */
package toon;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.y_2;

import com.valtelin.client.lib.photoview.CropMaskView;
import com.github.chrisbanes.ljphotoview.PhotoView;

import core.ContextProvider;
import core.ListenerRegistry;
import core.SessionTracker;
import core.Store;
import core.StoreService;

import javax.inject.Provider;

public final class ToonPageProvider implements Provider {
    public final Object contextProvider;

    public final Object firstProvider;

    public final Object secondProvider;

    public final Object thirdProvider;

    public ToonPageProvider(Object contextProvider, Object firstProvider, Object secondProvider, Object thirdProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ToonPageProvider bind(View rootView) {
        FrameLayout root = (FrameLayout) rootView;
        int id = R.ToonIds.toon_bg_mask;
        CropMaskView toonBgMask = (CropMaskView)y_2.q(rootView, R.ToonIds.toon_bg_mask);
        if (toonBgMask != null) {
            id = R.ToonIds.toon_photo_bg;
            PhotoView toonPhotoBg = (PhotoView)y_2.q(rootView, R.ToonIds.toon_photo_bg);
            if (toonPhotoBg != null) {
                // The root view fills both of the first two slots.
                return new ToonPageProvider(root, root, toonBgMask, toonPhotoBg);
            }
        }
        // id is toon_bg_mask when the mask lookup returns null and toon_photo_bg when only the
        // photo lookup does, so the message names the first view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final Object get() {
        Context context = ((ContextProvider) (Provider) contextProvider).getContext();
        Object first = ((Provider) firstProvider).get();
        Object second = ((Provider) secondProvider).get();
        Object third = ((Provider) thirdProvider).get();
        // Every call resolves all three providers in order and returns a new StoreService; nothing
        // is cached here.
        return new StoreService(context, (Store) first, (SessionTracker) second, (ListenerRegistry) third);
    }
}
