package app.prefs;

/** The store AnalyticsStore.getPreferences() hands out (an app.db.DbHelper). */
public interface Preferences {
}
