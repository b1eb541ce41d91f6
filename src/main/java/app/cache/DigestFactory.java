/*
 * Called by Glide's factory pool when it needs another digest holder; each holder wraps its own
 * SHA-256 MessageDigest instance.
 */
package app.cache;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Makes the SHA-256 digesters of SafeKeyGenerator's pool. */
public final class DigestFactory implements FactoryPools.Factory<SafeKeyGenerator.DigestHolder> {
    @Override
    public SafeKeyGenerator.DigestHolder create() {
        try {
            return new SafeKeyGenerator.DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so that create keeps the pool factory's signature, which has no
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
