package media;

import java.security.MessageDigest;

import load.Transformation;

import resource.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * Stateless, so one shared instance serves every type.
     */
    public static final IdentityTransformation INSTANCE;

    static {
        IdentityTransformation identityTransformation = new IdentityTransformation();
        INSTANCE = identityTransformation;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(com.bumptech.glide.e_2 context, Resource resource, int width, int height) {
        // Width and height are ignored.
        return resource;
    }
}
