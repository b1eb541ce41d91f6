/*
 * Adapts a platform SQLiteStatement to SupportSQLiteStatement by passing every execute and query
 * call straight to it; the same statement also goes to the superclass.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FrameworkSQLiteStatement extends FrameworkSQLiteProgram implements SupportSQLiteStatement {
    public final SQLiteStatement statement;

    public FrameworkSQLiteStatement(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    @Override
    public final int executeUpdateDelete() {
        // Returns the number of rows the UPDATE or DELETE changed.
        return this.statement.executeUpdateDelete();
    }

    @Override
    public final long executeInsert() {
        // Returns the new row ID, or -1 when the insert fails.
        return this.statement.executeInsert();
    }

    // SupportSQLiteStatement's other members, which R8 dropped from the copy: each hands on to the
    // platform statement.
    @Override
    public final void execute() {
        this.statement.execute();
    }

    @Override
    public final long simpleQueryForLong() {
        // Throws SQLiteDoneException when the query returns no rows.
        return this.statement.simpleQueryForLong();
    }

    @Override
    public final String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }
}
