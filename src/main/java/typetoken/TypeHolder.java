/*
 * Empty generic base class that TypeToken extends, carrying only the type parameter.
 */
package typetoken;

public abstract class TypeHolder<T> {

}
