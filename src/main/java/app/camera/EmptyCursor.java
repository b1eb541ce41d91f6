/*
 * A Cursor with no rows and no columns, where every move returns false and every getter returns
 * zero, false, null or an empty value. Register, close and setter calls do nothing. It can be
 * passed wherever a Cursor is needed but no query result exists, and callers' loops end at once
 * because moveToFirst and moveToNext fail.
 */
package app.camera;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

/**
 * A cursor that holds no rows and ignores all calls.
 */
public final class EmptyCursor implements Cursor {
    
    @Override public int getCount() { return 0; }
    /**
     * The position reads as 0, yet neither isBeforeFirst nor isAfterLast is true.
     */
    @Override public int getPosition() { return 0; }
    @Override public boolean move(int offset) { return false; }
    @Override public boolean moveToPosition(int position) { return false; }
    @Override public boolean moveToFirst() { return false; }
    @Override public boolean moveToLast() { return false; }
    @Override public boolean moveToNext() { return false; }
    @Override public boolean moveToPrevious() { return false; }
    @Override public boolean isFirst() { return false; }
    @Override public boolean isLast() { return false; }
    @Override public boolean isBeforeFirst() { return false; }
    @Override public boolean isAfterLast() { return false; }
    /**
     * Any column name maps to index 0 and no lookup throws, even though getColumnCount is 0.
     */
    @Override public int getColumnIndex(String columnName) { return 0; }
    @Override public int getColumnIndexOrThrow(String columnName) { return 0; }
    @Override public String getColumnName(int columnIndex) { return null; }
    @Override public String[] getColumnNames() { return new String[0]; }
    @Override public int getColumnCount() { return 0; }
    /**
     * getBlob gives a fresh empty array while getString gives null, so callers see different empty
     * values per type.
     */
    @Override public byte[] getBlob(int columnIndex) { return new byte[0]; }
    @Override public String getString(int columnIndex) { return null; }
    @Override public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {}
    @Override public short getShort(int columnIndex) { return 0; }
    @Override public int getInt(int columnIndex) { return 0; }
    @Override public long getLong(int columnIndex) { return 0; }
    @Override public float getFloat(int columnIndex) { return 0; }
    @Override public double getDouble(int columnIndex) { return 0; }
    /**
     * 0 equals Cursor.FIELD_TYPE_NULL, yet isNull reports false for the same column.
     */
    @Override public int getType(int columnIndex) { return 0; }
    @Override public boolean isNull(int columnIndex) { return false; }
    @Override public void deactivate() {}
    @Override public boolean requery() { return false; }
    /**
     * close has no effect and isClosed stays false afterwards, so one instance can be handed out
     * repeatedly.
     */
    @Override public void close() {}
    @Override public boolean isClosed() { return false; }
    @Override public void registerContentObserver(ContentObserver observer) {}
    @Override public void unregisterContentObserver(ContentObserver observer) {}
    @Override public void registerDataSetObserver(DataSetObserver observer) {}
    @Override public void unregisterDataSetObserver(DataSetObserver observer) {}
    @Override public void setNotificationUri(ContentResolver cr, Uri uri) {}
    /**
     * The notification URI, extras and respond results are null rather than empty objects, so
     * callers must handle null.
     */
    @Override public Uri getNotificationUri() { return null; }
    @Override public boolean getWantsAllOnMoveCalls() { return false; }
    @Override public void setExtras(Bundle extras) {}
    @Override public Bundle getExtras() { return null; }
    @Override public Bundle respond(Bundle extras) { return null; }
}
