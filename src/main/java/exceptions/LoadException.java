package exceptions;

import com.bumptech.glide.load.engine.GlideException;

/**
 * A failed image load; its cause is Glide's exception (null when Glide gave none).
 */
public final class LoadException extends Exception {
    public LoadException(GlideException cause) {
        super(cause == null ? "load failed" : cause.getMessage(), cause);
    }
}
