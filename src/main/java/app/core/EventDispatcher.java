package app.core;

/** Hands pending events to its sink. */
public final class EventDispatcher {
    public final Sink sink;

    public EventDispatcher(Sink sink) {
        this.sink = sink;
    }

    public interface Sink {
        void send(String name, Object value, long timestamp);
    }
}
