/*
 * Holds a cache of load paths keyed by MultiClassKey, an AtomicReference slot for a key, and
 * EMPTY. EMPTY is a LoadPath from Object to Object whose single DecodePath has no decoders. It is
 * built once in the static initializer, so every instance shares it.
 */
package app.registry;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DecodeRegistry {
    public static final LoadPath<?, ?, ?> EMPTY;
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache;
    public final AtomicReference<MultiClassKey> pendingKey;

    static {
        // UnitTranscoder hands the resource back unchanged, so EMPTY's only step does no
        // conversion.
        UnitTranscoder threadPool = new UnitTranscoder();
        DecodePath step = new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), threadPool, null);
        EMPTY = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(step), null);
    }

    public DecodeRegistry() {
        this.cache = new ArrayMap<>();
        this.pendingKey = new AtomicReference<>();
    }
}
