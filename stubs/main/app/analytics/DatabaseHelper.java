// Stand-in for the Umeng analytics SDK's database helper (Umeng is not served): ua.db with one table
// of analytics records.
package app.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Stand-in for the Umeng SDK's database helper: ua.db with one table of analytics records
 * (session id, record type, JSON data, time), placed by DatabaseContext. DatabaseManager shares its
 * connection.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final String NAME = "ua.db";
    public static final String TABLE = "records";
    public static Context context;

    public static final class Holder {
        public static final DatabaseHelper INSTANCE = new DatabaseHelper(context);
    }

    public DatabaseHelper(Context context) {
        // Placed through the SDK's DatabaseContext, in the app's databases folder.
        super(new DatabaseContext(context, context.getDatabasePath(NAME).getParent() + File.separator), NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT, type INTEGER, data TEXT, ts INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
