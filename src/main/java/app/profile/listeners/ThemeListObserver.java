/*
 * Observer for three targets chosen by kind. Kind 0 turns a true invalidate flag on
 * PrEditorFragment into a pending crop request and clears the shape model's flag. Kind 1 preloads
 * thumbnail files for each category list of PrThemeListFragment through Glide, sharing one
 * ThemeLoadCallback per category. Any other kind enables EditMaskState's apply, cancel and reset
 * buttons from a PagingState's index and count.
 */
package app.profile.listeners;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment.FileCallback;

import app.editor.state.EditMaskState;

import app.model.MaskEditModel.PagingState;

import app.util.AppUtils;

import java.util.List;
import java.util.Map;

public final class ThemeListObserver implements Observer {
    public final Object target;
    public final int kind;

    public ThemeListObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0: {
                PrEditorFragment fragment = (PrEditorFragment) target;
                boolean invalidate = (Boolean) t;
                if (invalidate) {
                    final Boolean validate = Boolean.TRUE;
                    fragment.cropModel.pendingRequest.setValue(validate);
                    // The invalidate flag is reset to false in the shape model's saved state, so a
                    // later invalidation must set it to true again.
                    fragment.shapeModel.state.set("ShapeEffectModel.KEY_INVALIDATE_FLAG", Boolean.FALSE);
                }
                return;
            }
            case 1: {
                PrThemeListFragment fragment = (PrThemeListFragment) target;
                List<List<StyleInfo>> listOfList = (List<List<StyleInfo>>) t;
                Log.d("PrThemeListFragment", "submitdata listOfList.observe cache");
                int index;
                int totalSize = 0;
                // The size check reads the fragment's own listOfList value, not the observed value
                // t. Preloading runs only when that value holds at least one style.
                for (List <StyleInfo> list : fragment.listOfList.getValue()) {
                    totalSize += list.size();
                }

                if (totalSize > 0) {
                    for (int i = 0; i < listOfList.size(); i ++) {
                        List<StyleInfo> list = listOfList.get(i);
                        // At most 10 thumbnails are preloaded per category. A list of 25 styles
                        // preloads 10, and a list of 4 preloads 4.
                        int count = Math.min(10, list.size());
                        // The one-element arrays give ThemeLoadCallback a mutable success counter
                        // and this category's outer index. Every preload of the category shares
                        // that callback.
                        final int[] success = new int[]{0};
                        final int[] outer = new int[]{i};
                        if (list.size() == 0) {
                            continue;
                        }
                        StyleInfo info = list.get(0);
                        ThemeLoadCallback callback = new ThemeLoadCallback(fragment, success, count, outer);
                        final String category = info.category;
                        // The cache map is read with get(null). A missing map or a missing
                        // category gives an index of 0.
                        Map<String, Integer> map = PrThemeListFragment.categoryIndexCache.get(null);

                        Integer cached;
                        if (map != null && (cached = map.get(category)) != null) {
                            index = cached.intValue();
                        } else {
                            index = 0;
                        }
                        for (int j = 0; j < count; j ++) {
                            List<String> urls = list.get(j).otherThumbnails;
                            // Items before the cached index use getOrNull(2, urls), and the rest
                            // use getOrNull(1, urls). For example, with index 3, items 0 to 2 take
                            // the first form and items 3 to 9 the second.
                            String url = j < index ? (String) AppUtils.getOrNull(2, urls) : (String) AppUtils.getOrNull(1, urls);
                            Context context = fragment.requireContext();
                            // preload fetches each file without a view target. Each request gets a
                            // FileCallback that wraps the category's shared callback.
                            Glide.with(context)
                                    .asFile()
                                    .listener(new FileCallback(callback))
                                    .load(url)
                                    .preload();
                        }
                    }
                }
                return;
            }
            default: {
                EditMaskState state = (EditMaskState) target;
                PagingState pagingState = (PagingState) t;
                // Apply and reset need an index of 0 or more. Cancel needs count to exceed index +
                // 1: index 2 with count 3 disables it, while count 4 enables it.
                state.applyButton.setEnabled(pagingState.index >= 0);
                state.cancelButton.setEnabled(pagingState.count > pagingState.index + 1);
                state.resetButton.setEnabled(pagingState.index >= 0);
            }
        }
    }
}
