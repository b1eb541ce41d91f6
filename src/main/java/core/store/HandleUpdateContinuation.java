/*
 * Continuation object for SingleProcessDataStore.handleUpdate, holding the owning store plus slots
 * for a store, a mutex, a value, the resumed data and a label. When resumed, invokeSuspend records
 * the result in data, marks label and calls handleUpdate again with itself, passing null for the
 * middle argument.
 */
package core.store;

import continuation.ContinuationImpl;
import continuation.DebugMetadata;
import coroutines.Continuation;
import sync.Mutex;

@DebugMetadata(
   c = "androidx.datastore.core.SingleProcessDataStore",
   f = "SingleProcessDataStore.kt",
   l = {276, 281, 284},
   m = "handleUpdate"
)
public final class HandleUpdateContinuation extends ContinuationImpl {
   public Object value;
   public SingleProcessDataStore store;
   public Mutex mutex;
   public Object data;
   public int label;
   public final SingleProcessDataStore<Object> owner;

   public HandleUpdateContinuation(SingleProcessDataStore<Object> owner, Continuation<? super HandleUpdateContinuation> continuation) {
      super((Continuation) continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.data = result;
      // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits; for example,
      // label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return SingleProcessDataStore.handleUpdate(this.owner, null, this);
   }
}
