/*
 * Continuation object for the Companion's runMigrations, holding the Companion owner plus slots
 * for the migrations, an iterator, the resumed data and a label. On resumption, invokeSuspend
 * saves the result, sets label's sign bit and calls Companion.runMigrations with itself and null
 * for the two middle arguments.
 */
package core.store;

import java.io.Serializable;
import java.util.Iterator;

import continuation.ContinuationImpl;
import continuation.DebugMetadata;
import coroutines.Continuation;
import core.store.Companion;

@DebugMetadata(
   c = "androidx.datastore.core.DataMigrationInitializer$Companion",
   f = "DataMigrationInitializer.kt",
   l = {42, 57},
   m = "runMigrations"
)
public final class RunMigrationsContinuation<T> extends ContinuationImpl {
   public Serializable migrations;
   public Iterator iterator;
   public Object data;
   public int label;
   public final Companion owner;

   public RunMigrationsContinuation(Companion owner, Continuation<? super RunMigrationsContinuation> continuation) {
      super((Continuation) continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.data = result;
      this.label |= Integer.MIN_VALUE;
      return Companion.runMigrations(this.owner, null, null, this);
   }
}
