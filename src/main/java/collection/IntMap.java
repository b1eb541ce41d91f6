/*
 * Wraps one HashBiMap: map calls on IntMap pass to it through ForwardingMap, and inverse returns
 * an IntMapView that reads the same map's inverse on each call, so both sides always see the same
 * entries.
 */
package collection;

import com.google.common.collect.BiMap;
import com.google.common.collect.ForwardingMap;
import com.google.common.collect.HashBiMap;

import java.util.Map;
import java.util.Set;

/**
 * A two-way map (Guava HashBiMap) whose inverse view is kept in the field view once made.
 */
public final class IntMap<K, V> extends ForwardingMap<K, V> implements BiMap<K, V> {
    public final HashBiMap<K, V> map = HashBiMap.create();
    public IntMapView<V, K> view;

    @Override
    protected Map<K, V> delegate() {
        return map;
    }

    @Override
    public V forcePut(K key, V value) {
        return map.forcePut(key, value);
    }

    @Override
    public BiMap<V, K> inverse() {
        // Made on first call and then reused, so repeated inverse calls return one view, and
        // inverse().inverse() returns this map.
        if (view == null) {
            view = new IntMapView<>(this);
        }
        return view;
    }

    @Override
    public Set<V> values() {
        return map.values();
    }

    /** The inverse of an IntMap: values to keys. */
    public static final class IntMapView<K, V> extends ForwardingMap<K, V> implements BiMap<K, V> {
        public final IntMap<V, K> owner;

        public IntMapView(IntMap<V, K> owner) {
            this.owner = owner;
        }

        @Override
        protected Map<K, V> delegate() {
            return owner.map.inverse();
        }

        @Override
        public V forcePut(K key, V value) {
            // forcePut(v, k) on the inverse makes the owner map k to v, dropping any other key
            // that mapped to v.
            return owner.map.inverse().forcePut(key, value);
        }

        @Override
        public BiMap<V, K> inverse() {
            return owner;
        }

        @Override
        public Set<V> values() {
            return owner.map.inverse().values();
        }
    }
}
