/*
 * Iterable store of states, kept both in a name-keyed map and in a list. Iteration, forEach and
 * spliterator all go through the list, so only states in the list are visited, and in list order.
 */
package app.editor.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;

public final class StateCollection<K, V> implements Iterable<V> {
    public final HashMap stateByName;
    public final ArrayList stateList;
    public final Function<V, K> nameFunction;

    public StateCollection(StateNameFunction nameFunction) {
        this.stateByName = new HashMap();
        this.stateList = new ArrayList();
        // Function that gives the key of a value.
        this.nameFunction = (Function) nameFunction;
    }

    @Override
    public final void forEach(Consumer<? super V> consumer) {
        stateList.forEach(consumer);
    }

    @Override
    public final Iterator<V> iterator() {
        return stateList.iterator();
    }

    @Override
    public final Spliterator<V> spliterator() {
        return stateList.spliterator();
    }
}
