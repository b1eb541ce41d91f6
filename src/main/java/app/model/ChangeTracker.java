package app.model;

/**
 * Remembers when its model was last changed; the editor compares it with the entry and export
 * times before leaving.
 */
public final class ChangeTracker {
    public volatile long lastModified = 0L;

    public final void touch() {
        lastModified = System.currentTimeMillis();
    }
}
