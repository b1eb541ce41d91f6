package app.camera2;

import android.content.Context;

import com.valtelin.client.cartoon.profile.cn.R;

import common.LazyValue;
import item.FilterItem;
import ui.background.BackgroundFragment;

/**
 * Merged factory class; the kind picks what it makes. Kind 5: the background panel's first entry,
 * "ID_ORIGIN" (the photo's own background), with the panel's icon for it.
 */
public final class ItemFactory implements LazyValue.ValueFactory<FilterItem, Context> {
    public final int kind;
    public final Object target;

    public ItemFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public FilterItem create(Context context) {
        switch (kind) {
            case 5:
                return new FilterItem("ID_ORIGIN", R.string.item_origin, ((BackgroundFragment) target).createPickIcon(), null);
            default:
                throw new IllegalStateException("no factory of kind " + kind);
        }
    }
}
