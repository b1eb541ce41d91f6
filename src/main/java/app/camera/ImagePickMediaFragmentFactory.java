/*
 * Factory whose type chooses the product: type 0 builds an image MediaPickFragment whose arguments
 * start with KEY_MEDIA_TYPE 1 and are then merged with the owner fragment's arguments, and any
 * other type looks up a filter by name in the owner registry. The owner is cast per case, so type
 * 0 needs a CFPickMediaFragment and other types a FilterRegistry, else a ClassCastException
 * follows.
 */
package app.camera;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valtelin.client.component.fragment.CFPickMediaFragment;
import com.valtelin.client.component.fragment.MediaPickFragment;

import app.filter.FilterRegistry;

import java.util.function.Function;

public final class ImagePickMediaFragmentFactory implements Function {
    public final int type;
    public final Object owner;

    public ImagePickMediaFragmentFactory(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                CFPickMediaFragment cFPickMediaFragment = (CFPickMediaFragment) this.owner;
                Fragment mediaPickFragment = new MediaPickFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_MEDIA_TYPE", 1);
                mediaPickFragment.setArguments(bundle);
                // Reads back the bundle just set; the null check only matters if getArguments
                // returns nothing.
                Bundle bundle2 = mediaPickFragment.getArguments();
                if (bundle2 == null) {
                    bundle2 = new Bundle();
                }
                Bundle bundle3 = cFPickMediaFragment.getArguments();
                // Owner arguments are copied on top and replace KEY_MEDIA_TYPE 1 (image) if they carry
                // that key. Missing or empty owner arguments keep the default.
                if (bundle3 != null && bundle3.size() > 0) {
                    bundle2.putAll(bundle3);
                    mediaPickFragment.setArguments(bundle2);
                }
                return mediaPickFragment;
            default:
                return ((FilterRegistry) this.owner).getFilter((String) obj);
        }
    }
}
