/*
 * Read-only contract exposing three untyped accessors: value, state and data.
 */
package core.store;

public interface ValueHolder<T> {
  Object getValue();

  Object getState();

  Object getData();
}
