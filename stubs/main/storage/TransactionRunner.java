// Stand-in for Room's transaction body type (a Callable that R8 merged; named
// storage.TransactionRunner in the merged code of app.camera3.MultiCallback). Only the member it
// uses.
package storage;

public final class TransactionRunner {
    private TransactionRunner() {
    }

    /** The body of a transaction. */
    public interface Block {
        Object submitItems();
    }
}
