// Stand-in type of the same library's session tracker, only passed on by ToonPageProvider.get().
package core;

public interface SessionTracker {
}
