/*
 * Builds the Room database behind a single `items` table that maps an image id to a row index and
 * a face index. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates
 * that table, then hands it to the configured SQLite open-helper factory. Each open stores the
 * connection and starts the invalidation tracker, which watches only `items`. clearAllTables
 * empties the table and compacts the file. itemDao lazily supplies the one DAO that reads and
 * writes the table.
 */
package com.valtelin.client.component.fragment

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class FaceCursor_ItemDatabase_Impl : FaceCursor.ItemDatabase() {
  /**
   * Created on the first itemDao() call and reused afterwards. Kotlin's default lazy is
   * synchronized, so concurrent first calls still get one ItemDaoImpl.
   */
  private val _itemDao: Lazy<FaceCursor.ItemDao> = lazy {
    ItemDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 passed to Delegate is the schema version that Room compares with the version stored in
    // the database file.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      // RoomOpenHelper itself records the identity hash after this.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // image_id alone is the primary key, so each image has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`row_index` INTEGER NOT NULL, `image_id` INTEGER NOT NULL, `face_index` INTEGER NOT NULL, PRIMARY KEY(`image_id`))")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `items`")
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Runs on every open, not only on first creation, so each new connection is recorded and
        // table-change observers are set up for it.
        this@FaceCursor_ItemDatabase_Impl.mDatabase = db
        this@FaceCursor_ItemDatabase_Impl.internalInitInvalidationTracker(db)
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares the schema found on disk with the schema declared by the Item entity.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsItem: MutableMap<String, TableInfo.Column> = HashMap(3)
        // "image_id" is primary-key column 1. The others have position 0, so they are outside the
        // key. All columns are NOT NULL with no default.
        _columnsItem.put("row_index", TableInfo.Column("row_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("image_id", TableInfo.Column("image_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("face_index", TableInfo.Column("face_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItem: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesItem: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoItem: TableInfo = TableInfo("items", _columnsItem, _foreignKeysItem, _indicesItem)
        val _existingItem: TableInfo = TableInfo.read(db, "items")
        // TableInfo equality compares columns, foreign keys and indices. A changed type, a changed
        // nullability, a different key position or an extra index on disk therefore fails
        // validation.
        if (!_infoItem.equals(_existingItem)) {
          return RoomOpenHelper.ValidationResult(false, """
              |items(com.valtelin.client.component.fragment.FaceCursor.Item).
              | Expected:
              |${_infoItem}
              | Found:
              |${_existingItem}
              """.trimMargin())
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "a10b25070bc5862ed48f85a957e6d5ba",
        "3414baaa09883fa6cbf1c294c4fde263")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // "items" is the only observed table, with no shadow tables or views, so writes to it are what
    // notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "items")
  }

  public override fun clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and VACUUM below block on
    // disk work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.getOpenHelper().writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `items`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This runs even if the delete failed. The full WAL checkpoint copies committed pages into
      // the main file, and VACUUM then rebuilds the file to release freed space. SQLite rejects
      // VACUUM inside an open transaction, so it is skipped while a caller's outer transaction is
      // still active.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // The DAO needs no type converters, so ItemDao maps to an empty list.
    _typeConvertersMap.put(FaceCursor.ItemDao::class.java, ItemDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun itemDao(): FaceCursor.ItemDao = _itemDao.value
}
