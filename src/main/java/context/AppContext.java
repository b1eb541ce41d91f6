package context;

/**
 * The scheduler an ExecutorConfig holds; the app calls nothing on it (ExecutorConfig has no
 * callers).
 */
public interface AppContext {
}
