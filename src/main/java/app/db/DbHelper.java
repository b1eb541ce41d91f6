package app.db;

import app.prefs.Preferences;

/** The process-wide store kept in app.storage.DbHolder.instance. */
public final class DbHelper implements Preferences {
}
