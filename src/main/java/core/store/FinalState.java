/*
 * Store state that carries a Throwable, as opposed to a held value or the unset marker.
 */
package core.store;

public final class FinalState<T> extends DataState<T> {
  public final Throwable throwable;

  public FinalState(final Throwable throwable) {
    super();
    this.throwable = throwable;
  }
}
