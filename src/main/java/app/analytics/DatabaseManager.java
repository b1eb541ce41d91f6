/*
 * Shares one writable SQLiteDatabase from the DatabaseHelper singleton by counting open and close
 * calls. getInstance must first get a non-null context, which sets appContext,
 * DatabaseHelper.context and helper, and openDatabase relies on helper. The first open fetches the
 * database and the close that brings the count back to zero closes it, so each open needs exactly
 * one matching close.
 */
package app.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 针对DatabaseHelper的引用计数管理统计
 */
public final class DatabaseManager {

    public static DatabaseHelper helper;
    public static Context appContext;
    public SQLiteDatabase database;

    public DatabaseManager() {
        refCount = new AtomicInteger();
    }
    /**
     * 获取单例
     *
     * @return DatabaseManager
     */
    public static DatabaseManager getInstance(final Context context) {
        // Only the first call with a non-null context does this setup; later contexts are ignored,
        // and every call returns the same instance.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
            if (DatabaseHelper.context == null) {
                DatabaseHelper
                    .context = appContext.getApplicationContext();
            }
            helper = DatabaseHelper.Holder.INSTANCE;
        }
        return Holder.INSTANCE;
    }
    public final AtomicInteger refCount;
    public static final class Holder {
        public static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    /**
     * 打开数据库
     *
     * @return SQLiteDatabase
     */
    public final synchronized SQLiteDatabase openDatabase() {
        // With open, open, close, close the count goes 1, 2, 1, 0, so getWritableDatabase runs
        // once and close runs once.
        if (refCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    /**
     * 关闭数据库
     */
    public final synchronized void closeDatabase() {
        try {
            // Any Throwable raised while closing is swallowed, so callers never see a close
            // failure.
            if (refCount.decrementAndGet() == 0) {
                database.close();
            }
        }
        catch (Throwable t) {
        }
    }
}
