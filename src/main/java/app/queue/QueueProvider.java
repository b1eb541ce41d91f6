package app.queue;

/** Makes a new, empty queue. */
public interface QueueProvider {
    Object newQueue();
}
