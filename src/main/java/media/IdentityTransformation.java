/*
 * Glide transformation that hands back the resource unchanged, shared through the single INSTANCE.
 */
package media;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation INSTANCE;

    static {
        IdentityTransformation identityTransformation = new IdentityTransformation();
        INSTANCE = identityTransformation;
    }

    /**
     * Writes nothing to the digest, so using it adds nothing to the disk cache key.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(android.content.Context context, Resource resource, int width, int height) {
        return resource;
    }
}
