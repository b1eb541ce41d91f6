package app.collect;

import java.util.ArrayList;

/** A new, empty list of collected values (what AnalyticsStore.newCollector hands out). */
public final class EventCollector extends ArrayList<Object> {
}
