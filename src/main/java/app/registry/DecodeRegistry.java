package app.registry;

import androidx.activity.y_2;

import collection.CacheMap;
import decode.DecodePipeline;
import decode.DecodeStep;
import key.ClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DecodeRegistry {
    /**
     * Built once when the class loads: an Object-to-Object pipeline whose single step carries an
     * empty list.
     */
    public static final DecodePipeline<?, ?, ?> EMPTY;
    public final CacheMap<ClassKey, DecodePipeline<?, ?, ?>> cache;
    public final AtomicReference<ClassKey> pendingKey;

    static {
        y_2 threadPool = new y_2();
        DecodeStep step = new DecodeStep(Object.class, Object.class, Object.class, Collections.emptyList(), threadPool, null);
        EMPTY = new DecodePipeline(Object.class, Object.class, Object.class, Collections.singletonList(step), null);
    }

    public DecodeRegistry() {
        this.cache = new CacheMap<>();
        // Starts holding null; the cache starts empty.
        this.pendingKey = new AtomicReference<>();
    }
}
