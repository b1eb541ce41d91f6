package t9;

import com.google.common.collect.BiMap;
import com.google.common.collect.ForwardingMap;
import com.google.common.collect.HashBiMap;

import java.util.Map;
import java.util.Set;

/**
 * Guava's HashBiMap under its R8 name: a two-way map whose inverse view d_2 is kept in u once made.
 */
public final class d<K, V> extends ForwardingMap<K, V> implements BiMap<K, V> {
    public final HashBiMap<K, V> map = HashBiMap.create();
    public BiMap<V, K> u;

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
        if (u == null) {
            u = new d_2<>(this);
        }
        return u;
    }

    @Override
    public Set<V> values() {
        return map.values();
    }

    /** The inverse of a d: values to keys. */
    public static final class d_2<K, V> extends ForwardingMap<K, V> implements BiMap<K, V> {
        public final d<V, K> owner;

        public d_2(d<V, K> owner) {
            this.owner = owner;
        }

        @Override
        protected Map<K, V> delegate() {
            return owner.map.inverse();
        }

        @Override
        public V forcePut(K key, V value) {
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
