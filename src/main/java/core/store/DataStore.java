/*
 * Store contract: getFlow exposes values as a Kotlin Flow, and updateData applies a suspending
 * transform through a continuation.
 */
package core.store;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface DataStore<T> {
  Flow<T> getFlow();

  Object updateData(Function2<? super T, ? super Continuation<? super T>, ? extends Object> transform, Continuation<? super T> continuation);
}
