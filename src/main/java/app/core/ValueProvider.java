package app.core;

/** Gives the latest entry per requested name (BroadcastManager's store role). */
public interface ValueProvider {
    Object getLatestPurchases();
}
