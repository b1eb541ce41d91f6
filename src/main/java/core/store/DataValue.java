/*
 * Store state holding a value together with a hash code recorded for it; checkHashCode recomputes
 * the hash (0 for null) and throws IllegalStateException on any difference.
 */
package core.store;

public final class DataValue<T> extends DataState<T> {
  public final T value;

  public final int hashCode;

  /**
   * The hash is supplied by the caller rather than computed here, so it must equal
   * value.hashCode() or checkHashCode fails on its first call.
   */
  public DataValue(final int hashCode, final Object value) {
    super();
    this.value = (T) value;
    this.hashCode = hashCode;
  }

  public final void checkHashCode() {
    final int current = this.value != null ? this.value.hashCode() : 0;
    final boolean unchanged = current == this.hashCode;
    if (!unchanged) {
      final String message = "Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString();
      throw new IllegalStateException(message);
    }
  }
}
