package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Versioned entries by key. */
public final class EntryStore {
    public final Map<Object, VersionedEntry> entries = new LinkedHashMap<>();
}
