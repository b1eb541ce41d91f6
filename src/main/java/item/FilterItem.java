package item;

import app.view.ViewBinder;

/**
 * One entry of a bottom panel's list: its key, title, picture and the value it stands for
 * (a filter id, a background Uri, a shape number ...). flag marks an entry whose settings differ
 * from their defaults.
 */
public class FilterItem {
    public final Key key;
    public final int titleRes;
    public final ViewBinder icon;
    public final Object data;
    public boolean flag;

    public FilterItem(String key, int titleRes, ViewBinder icon, Object data) {
        this.key = new Key(key);
        this.titleRes = titleRes;
        this.icon = icon;
        this.data = data;
    }

    /**
     * An entry's key; equal when the names are.
     */
    public static final class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && java.util.Objects.equals(name, ((Key) o).name);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
