// Stand-in for the item repository whose Room transaction body R8 merged into
// app.camera3.MultiCallback (named repository.ItemRepository there); nothing else in the code names
// it. Only the member that body uses, plainly.
package repository;

import java.util.ArrayList;
import java.util.List;

/** Items kept by the repository's store. */
public final class ItemRepository {
    public final Store store = new Store();

    public static final class Store {
        public final List<Object> items = new ArrayList<>();

        public void insertAll(Iterable<?> newItems) {
            for (Object item : newItems) {
                items.add(item);
            }
        }
    }
}
