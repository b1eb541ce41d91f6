/*
 * Contract with one write method that takes a Function2 and a continuation and returns an untyped
 * result.
 */
package core.store;

import kotlin.coroutines.Continuation;

public interface DataWriter<T> {
  Object write(kotlin.jvm.functions.Function2 scope, Continuation continuation);
}
