/*
 * IOException subtype for store failures; the one-argument constructor passes an explicit null
 * cause to the parent.
 */
package core.store;

import java.io.IOException;

public final class DataStoreException extends IOException {
  public DataStoreException(final String message) {
    super(message, (Throwable) null);
  }

  public DataStoreException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
