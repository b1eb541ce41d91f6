package app.db;

import android.database.sqlite.SQLiteStatement;

import sqlite.Statement;

public final class FrameworkSQLiteStatement extends FrameworkSQLiteProgram implements Statement {
    /**
     * Kept next to the superclass reference so the execute methods call SQLiteStatement directly,
     * without a cast.
     */
    public final SQLiteStatement statement;

    public FrameworkSQLiteStatement(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    @Override
    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    @Override
    public final long executeInsert() {
        return this.statement.executeInsert();
    }
}
