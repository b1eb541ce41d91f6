package app.cache;

import util.LruCache;

import load.Key;

import engine.Engine;
import engine.Resource;

public final class ResourceLruCache extends LruCache<Key, Resource<?>> implements CacheListener {
    public CacheListener.EvictionListener listener;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final int getSize(Resource<?> item) {
        return item == null ? 1 : item.getSize();
    }

    @Override
    public final void onItemEvicted(Key key, Resource<?> item) {
        if (listener != null && item != null) {
            Engine engine = (Engine) listener;
            engine.resourceListener.onResourceReleased(item, true);
        }
    }
}
