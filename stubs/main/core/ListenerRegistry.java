// Stand-in type of the same library's listener registry, only passed on by ToonPageProvider.get().
package core;

public interface ListenerRegistry {
}
