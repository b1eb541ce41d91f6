package collections;

import android.view.View;

import java.util.Map;

/**
 * The shared-element map of a transition as the crop screen sees it: how many it holds, and put.
 */
public final class IndexedMap {
    public final Map<String, View> map;
    public int count;

    public IndexedMap(Map<String, View> map) {
        this.map = map;
        this.count = map.size();
    }

    public final void put(String name, View view) {
        map.put(name, view);
        count = map.size();
    }
}
