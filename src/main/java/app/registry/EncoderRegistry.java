/*
 * Looks up a ResourceEncoder by class in an ordered list of EncoderEntry pairs; lookups
 * synchronize on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class EncoderRegistry {
    public final ArrayList entries = new ArrayList();
    /**
     * Returns the first entry in list order whose dataClass is cls or a supertype of it, or null
     * if none matches. Example: with entries for Object then Bitmap, a Bitmap lookup gets the
     * Object encoder.
     */
    public final synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry entry = (EncoderEntry) this.entries.get(i);
            if (entry.dataClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
