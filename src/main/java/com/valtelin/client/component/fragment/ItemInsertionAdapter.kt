/*
 * Binds an Item's fields to the positional parameters of the insert used by
 * ItemDaoImpl.insertItems. Parameters 1 to 3 must follow the column order row_index, image_id,
 * face_index in createQuery.
 */
package com.valtelin.client.component.fragment

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class ItemInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<FaceCursor.Item>(database) {
  public override fun bind(statement: SupportSQLiteStatement, `value`: FaceCursor.Item) {
    statement.bindLong(1, `value`.rowIndex.toLong())
    statement.bindLong(2, `value`.imageId.toLong())
    statement.bindLong(3, `value`.faceIndex.toLong())
  }

  /**
   * OR ABORT makes a duplicate image_id fail the statement with a constraint error instead of
   * replacing the existing row.
   */
  public override fun createQuery(): String = "INSERT OR ABORT INTO `items` (`row_index`,`image_id`,`face_index`) VALUES (?,?,?)"
}
