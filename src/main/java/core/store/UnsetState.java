/*
 * Singleton marker state; UNSET is its single shared instance, built in the static initializer.
 */
package core.store;

public final class UnsetState extends DataState<Object> {
  public static final UnsetState UNSET;

  static {
    UNSET = new UnsetState();
  }
}
