package app.core;

/** A named value waiting to be sent, with the time it was taken. */
public final class PendingEvent {
    public final String name;
    public final Object value;
    public final long timestamp;

    public PendingEvent(String name, Object value, long timestamp) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }
}
