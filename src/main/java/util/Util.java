package util;

/**
 * Glide's Util constants that app.cache.SafeKeyGenerator (a copy of Glide's SafeKeyGenerator) reads
 * and Glide keeps private: the hex digits and the buffer a SHA-256 digest is spelled into.
 */
public final class Util {
    public static final char[] digits = "0123456789abcdef".toCharArray();
    /** Two hex digits for each of the 32 bytes of a SHA-256 digest; callers hold its lock. */
    public static final char[] resultBuffer = new char[64];

    private Util() {
    }
}
