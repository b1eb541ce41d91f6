// Stand-in for Tencent Bugly's upgrade-module database upgrade_1002.db (the upgrade module is not
// served).
package app.event;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the crash reporter's upgrade-module database (that module is not served): the tables
 * ge_1002 (general events), st_1002 (statistics) and dl_1002 (downloads) that AnalyticsStore reads
 * and writes. The module opens it with init(Context).
 */
public final class EventDatabase extends SQLiteOpenHelper {
    public static final String NAME = "upgrade_1002.db";
    private static EventDatabase instance;

    public EventDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new EventDatabase(context.getApplicationContext());
        }
    }

    public static synchronized EventDatabase getInstance() {
        if (instance == null) {
            throw new IllegalStateException("the upgrade module has not been initialized");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ge_1002 (_id INTEGER PRIMARY KEY AUTOINCREMENT, _time INTEGER, _datas BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS st_1002 (_id INTEGER, _tp TEXT, _tm INTEGER, _dt BLOB, PRIMARY KEY(_id, _tp))");
        db.execSQL("CREATE TABLE IF NOT EXISTS dl_1002 (_id INTEGER PRIMARY KEY AUTOINCREMENT, _dUrl VARCHAR(100), _sFile VARCHAR(100), _sLen INTEGER, _tLen INTEGER, _MD5 VARCHAR(100), _DLTIME INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** The new row's id, or -1 on failure; a row with the same key is replaced. */
    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int delete(String table, String where, String[] args) {
        return getWritableDatabase().delete(table, where, args);
    }

    public Cursor query(String table, String[] columns, String where, String[] args) {
        return getReadableDatabase().query(table, columns, where, args, null, null, null);
    }
}
