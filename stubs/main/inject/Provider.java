// Stand-in for the dependency-injection Provider of an unserved library whose generated factories
// were merged into app/ui/binding.PairProvider and toon.ToonPageProvider: javax.inject's Provider
// under the name those factories use.
package inject;

public interface Provider<T> extends javax.inject.Provider<T> {
}
