/*
 * Contract for reacting to a DataStoreException: handle receives the exception and returns an
 * untyped result.
 */
package core.store;

public interface CorruptionHandler<T> {
  Object handle(DataStoreException exception);
}
