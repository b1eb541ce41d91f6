/*
 * Continuation object for SingleProcessDataStore.transformAndWrite, holding the owning store plus
 * slots for a store, a transform, new data, the result and a label. When resumed, invokeSuspend
 * stores the result, sets label's sign bit and calls transformAndWrite on the owner with itself
 * and two nulls.
 */
package core.store;

import java.util.LinkedHashSet;

import continuation.ContinuationImpl;
import continuation.DebugMetadata;
import coroutines.Continuation;

@DebugMetadata(
   c = "androidx.datastore.core.SingleProcessDataStore",
   f = "SingleProcessDataStore.kt",
   l = {402, 410},
   m = "transformAndWrite"
)
public final class TransformAndWriteContinuation extends ContinuationImpl {
   public SingleProcessDataStore store;
   public Object transform;
   public Object newData;
   public Object result;
   public int label;
   public final SingleProcessDataStore<Object> owner;

   public TransformAndWriteContinuation(SingleProcessDataStore<Object> owner, Continuation<? super TransformAndWriteContinuation> continuation) {
      super((Continuation) continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) throws Throwable {
      this.result = result;
      // Sets only the top bit; for example, label 2 becomes 0x80000002, which is negative, while
      // its low bits stay 2.
      this.label |= Integer.MIN_VALUE;
      // reads the shared set of active files before writing
      LinkedHashSet activeFiles = SingleProcessDataStore.activeFiles;
      return this.owner.transformAndWrite(this, null, null);
   }
}
