/*
 * Caches the first result of factory.create and returns it from every later get, ignoring the
 * parameters passed to those later calls.
 */
package common;

public final class LazyValue<T, P> {

    public final ValueFactory<T, P> factory;
    public T value;
    public boolean computed;

    public LazyValue(ValueFactory<T, P> factory) {
        this.value = null;
        this.computed = false;
        this.factory = factory;
    }

    public final T get(P param) {
        // A null result is cached too, because the computed flag marks the value as filled, not a
        // null check.
        if (!computed) {
            value = factory.create(param);
            computed = true;
        }
        return value;
    }

    public interface ValueFactory<T, P> {
        T create(P param);
    }
}
