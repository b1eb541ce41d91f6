/*
 * Turns Glide cache keys into hex strings of a message digest of their disk cache key, memoizing
 * up to 1000 results. On a miss it borrows a digest holder from a thread-safe pool of ten, feeds
 * the key into it, hex-encodes the hash into a shared buffer under that buffer's lock, and returns
 * the holder to the pool.
 */
package app.cache;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.util.LruCache;
import util.Util;

import com.bumptech.glide.util.pool.StateVerifier;
import com.bumptech.glide.util.pool.FactoryPools;
import androidx.core.util.Pools.Pool;
import com.bumptech.glide.util.pool.FactoryPools.Poolable;

import com.bumptech.glide.load.Key;

public final class SafeKeyGenerator {
    public final LruCache<Key, String> keyCache = new LruCache<>(1000);
    public final Pool digestPool = FactoryPools.threadSafe(10, new DigestFactory());

    public final String getSafeKey(Key key) {
        String safeKey;
        // Lookup and store take the lock separately, so two threads that miss at once may both
        // compute the digest; the later put stores an equal string.
        synchronized (keyCache) {
            safeKey = (String) keyCache.get(key);
        }
        if (safeKey == null) {
            Object obj = digestPool.acquire();
            Preconditions.checkNotNull(obj);
            DigestHolder holder = (DigestHolder) obj;
            try {
                key.updateDiskCacheKey(holder.digest);
                byte[] bytes = holder.digest.digest();
                char[] resultBuffer = Util.resultBuffer;
                // Hex-encode the digest into the shared buffer.
                synchronized (resultBuffer) {
                    for (int i = 0; i < bytes.length; i++) {
                        // Masking turns the signed byte into 0 to 255; e.g. byte -1 gives 255,
                        // whose high and low nibbles are both 15, written at positions 2i and
                        // 2i+1.
                        int b = bytes[i] & 255;
                        int i2 = i * 2;
                        char c = Util.digits[b >>> 4];
                        resultBuffer[i2] = c;
                        resultBuffer[i2 + 1] = Util.digits[b & 15];
                    }
                    // The string spans the whole buffer, so the buffer length must be twice the
                    // digest length, e.g. 64 chars for a 32-byte digest.
                    safeKey = new String(resultBuffer);
                }
            } finally {
                // Released in finally, so an exception from updateDiskCacheKey still returns the
                // holder to the pool.
                digestPool.release(holder);
            }
        }
        synchronized (keyCache) {
            keyCache.put(key, safeKey);
        }
        return safeKey;
    }

    /**
     * Pool entry wrapping one digest; its StateVerifier lets FactoryPools check that the holder is
     * not used after release.
     */
    public static final class DigestHolder implements Poolable {
        public final MessageDigest digest;
        public final StateVerifier builder = StateVerifier.newInstance();

        public DigestHolder(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public final StateVerifier getVerifier() {
            return this.builder;
        }
    }
}
