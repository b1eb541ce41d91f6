/*
 * A raw list together with ClassEntry, an immutable pair of a data class and the Encoder for that
 * class.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;

public final class EntryList {
    public final ArrayList entries = new ArrayList();
    public static final class ClassEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public ClassEntry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
