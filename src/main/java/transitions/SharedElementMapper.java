/*
 * Adapts the AndroidX shared-element mapping callback. The final override turns the arguments into
 * the types subclasses work with and passes them to the abstract overload.
 */
package transitions;

import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import collections.ViewNameMap;

/**
 * A shared-element callback that maps names through a ViewNameMap.
 */
public abstract class SharedElementMapper extends SharedElementCallback {
    /**
     * Gets the names as an ArrayList copy and the views keyed by name as a ViewNameMap.
     */
    public abstract void onMapSharedElements(ArrayList names, ViewNameMap sharedElements);

    @Override
    public final void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        onMapSharedElements(new ArrayList<>(names), new ViewNameMap(sharedElements));
    }
}
