// Stand-in type of an unserved library's event store, as the injection factories merged into
// PairProvider and ToonPageProvider hand it on (they only pass it to constructors).
package core;

public interface Store {
}
