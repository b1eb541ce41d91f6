package analytics;

/** The state AnalyticsStore.storeState may hold; nothing sets it yet. */
public final class StoreState {
}
