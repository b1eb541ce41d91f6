package app.storage;

import app.db.DbHelper;

/** Holds the process-wide DbHelper once AnalyticsStore.getPreferences() has made it. */
public final class DbHolder {
    public static DbHelper instance;
}
