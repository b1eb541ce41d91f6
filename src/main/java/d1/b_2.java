package d1;

import java.util.Map;

/**
 * A transition's shared-element map under its R8 name (an ArrayMap): h is how many it holds, put
 * adds one.
 */
public final class b_2<K, V> {
    public final Map<K, V> map;
    public int h;

    public b_2(Map<K, V> map) {
        this.map = map;
        this.h = map.size();
    }

    public final V put(K key, V value) {
        V old = map.put(key, value);
        h = map.size();
        return old;
    }
}
