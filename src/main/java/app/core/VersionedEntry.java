package app.core;

/** One stored entry: what it is (info.name) and its version. */
public final class VersionedEntry {
    public final Info info;
    public final int version;

    public VersionedEntry(String name, int version) {
        this.info = new Info(name);
        this.version = version;
    }

    public static final class Info {
        public final String name;

        public Info(String name) {
            this.name = name;
        }
    }
}
