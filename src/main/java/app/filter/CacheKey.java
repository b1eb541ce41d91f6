/*
 * Glide cache key that feeds two strings, joined by an underscore, into the disk-cache digest, so
 * cached entries depend on both.
 */
package app.filter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class CacheKey implements Key
{

    public final String appVersion;
    public final String packageName;

    public CacheKey(String value, String input)
    {
        appVersion = value;
        packageName = input;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(appVersion);
        builder.append("_");
        builder.append(packageName);
        // The bytes are encoded as UTF-8, so the digest does not depend on the platform's default
        // charset.
        messageDigest.update(builder.toString().getBytes(StandardCharsets.UTF_8));
    }

}
