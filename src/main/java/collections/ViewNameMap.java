package collections;

import android.view.View;

import java.util.Map;

/**
 * The shared-element map of a transition as the editor sees it: how many it holds, and put.
 */
public final class ViewNameMap {
    public final Map<String, View> map;
    public int size;

    public ViewNameMap(Map<String, View> map) {
        this.map = map;
        this.size = map.size();
    }

    public final void put(String name, View view) {
        map.put(name, view);
        size = map.size();
    }
}
