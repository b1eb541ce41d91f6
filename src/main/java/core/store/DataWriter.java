package core.store;

import coroutines.Continuation;

public interface DataWriter<T> {
  /**
   * write may suspend; its result arrives through the continuation.
   */
  Object write(WriteScope scope, Continuation continuation);
}
