/*
 * Implements the item DAO over Room. insertItems writes a batch of items through
 * ItemInsertionAdapter inside one transaction, and loadItem reads back the single row whose
 * image_id matches. Both paths share the database passed in, and both refuse to run inside a
 * suspending transaction.
 */
package com.valtelin.client.component.fragment

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

@Suppress("UNCHECKED_CAST")
class ItemDaoImpl(
  __db: RoomDatabase,
) : FaceCursor.ItemDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfItem: ItemInsertionAdapter
  init {
    this.__db = __db
    this.__insertionAdapterOfItem = ItemInsertionAdapter(__db)
  }

  public override fun insertItems(vararg items: FaceCursor.Item) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Any failure throws before setTransactionSuccessful, such as a second item with an existing
      // image_id hitting the abort rule. endTransaction then rolls back the whole batch, so none
      // of the items are stored.
      __insertionAdapterOfItem.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun loadItem(fileId: Int): FaceCursor.Item? {
    val _sql: String = "SELECT * FROM items WHERE image_id = ?"
    // The statement comes from a shared pool sized for one argument. The release in the finally
    // block returns it to the pool.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, fileId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfRowIndex: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "row_index")
      val _cursorIndexOfImageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id")
      val _cursorIndexOfFaceIndex: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "face_index")
      val _result: FaceCursor.Item?
      if (_cursor.moveToFirst()) {
        _result = FaceCursor.Item()
        _result.rowIndex = _cursor.getInt(_cursorIndexOfRowIndex)
        _result.imageId = _cursor.getInt(_cursorIndexOfImageId)
        _result.faceIndex = _cursor.getInt(_cursorIndexOfFaceIndex)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
