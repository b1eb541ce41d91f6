package app.registry;

import collection.CacheMap;
import key.ClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceRegistry {
    public final CacheMap<ClassKey, List<Class<?>>> cache;
    /**
     * Starts holding null; the cache starts empty.
     */
    public final AtomicReference<ClassKey> currentKey;

    public ResourceRegistry() {
        this.currentKey = new AtomicReference<>();
        this.cache = new CacheMap<>();
    }
}
