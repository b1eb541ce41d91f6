package util;

import com.bumptech.glide.util.Preconditions;

/**
 * Static helpers that R8 merged under one name; media.SimpleResource (a copy of Glide's
 * SimpleResource/BytesResource) calls checkNotNull: Glide's Preconditions.checkNotNull.
 */
public final class AgentLog {
    private AgentLog() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
