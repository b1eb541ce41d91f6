/*
 * Adapts the AndroidX shared-element mapping callback. The final override turns the arguments into
 * the types subclasses work with and passes them to the abstract overload.
 */
package sharedelements;

import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import collections.IndexedMap;

/**
 * A shared-element callback that maps names through an IndexedMap.
 */
public abstract class SharedElementListener extends SharedElementCallback {
    /**
     * Gets the names as an ArrayList copy and the views keyed by name as an IndexedMap.
     */
    public abstract void onMapSharedElements(ArrayList names, IndexedMap elements);

    @Override
    public final void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        onMapSharedElements(new ArrayList<>(names), new IndexedMap(sharedElements));
    }
}
