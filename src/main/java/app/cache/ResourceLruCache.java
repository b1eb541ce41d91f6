/*
 * Glide memory cache of decoded resources, bounded by the summed sizes the resources report, with
 * the least recently used entries evicted first. trimMemory shrinks it under system memory
 * pressure, and each evicted resource is passed to the registered removal listener.
 */
package app.cache;

import com.bumptech.glide.util.LruCache;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.Resource;

public final class ResourceLruCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    public MemoryCache.ResourceRemovedListener listener;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final int getSize(Resource<?> item) {
        // A null entry counts as one unit, so it still takes space toward the bound.
        return item == null ? 1 : item.getSize();
    }

    // MemoryCache's members that R8 dropped from the copy (Glide's LruResourceCache).
    @Override
    public final void setResourceRemovedListener(MemoryCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void trimMemory(int level) {
        if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            // Entering the background list: nothing is kept.
            clearMemory();
        } else if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            // Hidden-UI or critical running pressure halves the cache instead of emptying it.
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public final void onItemEvicted(Key key, Resource<?> item) {
        if (listener != null && item != null) {
            // The listener must be an Engine; any other listener type makes this cast throw on
            // eviction.
            Engine engine = (Engine) listener;
            engine.onResourceRemoved(item);
        }
    }
}
