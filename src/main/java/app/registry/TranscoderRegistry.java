/*
 * Stores TranscoderEntry objects in named buckets: keys keeps bucket names in first-use order, and
 * map holds each bucket's list. getOrCreateEntries creates or returns a bucket, and
 * findResourceClasses walks the buckets in that order to collect resource classes. Both methods
 * synchronize on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TranscoderRegistry {
    public final ArrayList keys = new ArrayList();
    public final HashMap map = new HashMap();

    /**
     * Collects each resourceClass whose entry accepts cls (dataClass is cls or a supertype) and
     * which is cls2 or a subtype. Results are in bucket, then entry, order, with no duplicates.
     * Example: entries InputStream→Bitmap and InputStream→BitmapDrawable with cls InputStream give
     * [Bitmap, BitmapDrawable] for cls2 Object, but only [BitmapDrawable] for cls2 Drawable.
     */
    public final synchronized ArrayList findResourceClasses(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String str : (ArrayList<String>) this.keys) {
            List list = (List) this.map.get(str);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
                    if (transcoderEntry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.resourceClass) && !arrayList.contains(transcoderEntry.resourceClass)) {
                        arrayList.add(transcoderEntry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the bucket's live list, so entries the caller adds appear in later lookups; a bucket
     * name is recorded in keys only once.
     */
    public final synchronized List<TranscoderEntry<?, ?>> getOrCreateEntries(String str) {
        List list;
        if (!this.keys.contains(str)) {
            this.keys.add(str);
        }
        list = (List) this.map.get(str);
        if (list == null) {
            list = new ArrayList();
            this.map.put(str, list);
        }
        return list;
    }
    public static final class TranscoderEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> transcoder;

        public TranscoderEntry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }
}
