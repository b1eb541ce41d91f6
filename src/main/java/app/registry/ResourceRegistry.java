/*
 * Holds a cache mapping a MultiClassKey to a list of classes, plus an AtomicReference slot for a
 * key; both start empty.
 */
package app.registry;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceRegistry {
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache;
    public final AtomicReference<MultiClassKey> currentKey;

    public ResourceRegistry() {
        this.currentKey = new AtomicReference<>();
        this.cache = new ArrayMap<>();
    }
}
