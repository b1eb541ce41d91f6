/*
 * Empty abstract base type shared by the store states DataValue, FinalState and UnsetState.
 */
package core.store;

public abstract class DataState<T> {
}
