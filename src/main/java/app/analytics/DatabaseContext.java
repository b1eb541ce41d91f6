/*
 * Wraps a Context so that database files live at a path built from dbPrefix followed by the
 * database name, and opens them directly through SQLiteDatabase.openDatabase. Both
 * openOrCreateDatabase overloads resolve the file through getDatabasePath, which first creates any
 * missing parent directories, and then open it read-write.
 */
package app.analytics;

import text.StringHelper;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public final class DatabaseContext extends ContextWrapper {
    public final String dbPrefix;

    public DatabaseContext(Context base, String dbPrefix) {
        super(base);
        this.dbPrefix = dbPrefix;
    }

    @Override
    public final File getDatabasePath(String name) {
        File result;
        result = new File(StringHelper.append(new StringBuilder(), dbPrefix, name));
        // The parent directories are created here so that openDatabase below finds them; the
        // combined path needs a directory part, because getParentFile returns null without one.
        if (!result.getParentFile().exists() && !result.getParentFile().isDirectory()) {
            result.getParentFile().mkdirs();
        }
        return result;
    }

    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name,
                                               int mode, SQLiteDatabase.CursorFactory factory) {
        // CREATE_IF_NECESSARY creates the file when it is missing, and NO_LOCALIZED_COLLATORS
        // skips the locale-based collator setup.
        return SQLiteDatabase.openDatabase(
                getDatabasePath(name).getAbsolutePath(), factory,
                SQLiteDatabase.CREATE_IF_NECESSARY
                        | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name,
                                               int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // Opens with the same path and flags as the three-argument overload.
        return SQLiteDatabase.openDatabase(
                getDatabasePath(name).getAbsolutePath(), factory,
                SQLiteDatabase.CREATE_IF_NECESSARY
                        | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
