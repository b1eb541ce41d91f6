package app.scheduling;

/**
 * The executor source an ExecutorConfig holds; the app calls nothing on it (ExecutorConfig has no
 * callers).
 */
public interface ExecutorSource {
}
