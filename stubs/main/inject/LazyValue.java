// Stand-in for the same library's lazy value: Dagger's Lazy under the name its factories use.
package inject;

public interface LazyValue<T> extends dagger.Lazy<T> {
}
