package com.valtelin.client.component.fragment

import android.content.ContentResolver
import android.content.Context
import android.database.CharArrayBuffer
import android.database.ContentObserver
import android.database.Cursor
import android.database.DataSetObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import app.camera.FaceDetectTask
import app.camera.FaceResultConsumer
import common.ErrorConsumer
import detector.FaceDetector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList

class FaceCursor(
    @JvmField
    val context: Context,
    @JvmField
    val sourceCursor: Cursor,
    @JvmField
    val delegate: Cursor
) : Thread(), Cursor {
    @JvmField var listener: IndexListener? = null
    @JvmField
    val items = LinkedList<Item>()
    var currentPosition: Int = 0
    @JvmField
    var consumedCount = 0
    @JvmField
    var anchor = -1
    val idColumn: Int =
        sourceCursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
    val dataColumn =
        sourceCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
    @JvmField
    val handlerThread = HandlerThread("face_cursor_detect_query_thread").also {
        it.start()
    }
    val scheduler = AndroidSchedulers.from(handlerThread.looper)
    @JvmField
    val itemDatabase = Room.databaseBuilder(context, ItemDatabase::class.java, "face_database").build()
    @JvmField
    val itemDao = itemDatabase.itemDao()

    override fun run() {
        while (!isInterrupted) {
            // Detection runs only while fewer than 50 items are unconsumed and the source is no
            // more than 20 rows past anchor. With anchor at 10, a row is still read at position
            // 30, so reading stops at row 31. With 60 items and 15 consumed, 45 are pending, so
            // reading goes on.
            if (count - consumedCount < 50 && sourceCursor.position - anchor <= 20 &&
                !sourceCursor.isLast && faceDetector != null && sourceCursor.moveToNext()
            ) {
                val fileId = sourceCursor.getInt(idColumn)
                val position = sourceCursor.position
                sourceCursor.getString(dataColumn)
                // The task is subscribed on the handler thread's looper and its result is
                // delivered on the main thread.
                Single.create(
                    FaceDetectTask(
                        this,
                        fileId,
                        position
                    )
                )
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FaceResultConsumer(this), ErrorConsumer())
            } else if (interrupted()) {
                return
            } else {
                try {
                    // Poll every 500 ms while throttled or when the source is exhausted.
                    sleep(500L)
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }

    /**
     * Cursors and the database are closed on the detection looper. That way the close runs after
     * detect tasks already queued there, and the looper's thread ends once it has run. A second
     * close finds that thread gone and does nothing.
     */
    override fun close() {
        interrupt()
        val looper = handlerThread.looper ?: return
        Handler(looper).post {
            sourceCursor.close()
            delegate.close()
            itemDatabase.close()
        }
        handlerThread.quitSafely()
    }

    override fun copyStringToBuffer(i: Int, charArrayBuffer: CharArrayBuffer?) {
        delegate.copyStringToBuffer(i, charArrayBuffer)
    }

    override fun deactivate() {
        delegate.deactivate()
    }

    override fun getBlob(i: Int): ByteArray? {
        return delegate.getBlob(i)
    }

    override fun getColumnCount(): Int {
        return delegate.columnCount
    }

    override fun getColumnIndex(str: String?): Int {
        return delegate.getColumnIndex(str)
    }

    override fun getColumnIndexOrThrow(str: String?): Int {
        return delegate.getColumnIndexOrThrow(str)
    }

    override fun getColumnName(i: Int): String {
        return delegate.getColumnName(i)
    }

    override fun getColumnNames(): Array<String> {
        return delegate.columnNames
    }

    /**
     * The count is the number of items collected so far, not the source or delegate row count. It
     * grows as detection adds items.
     */
    override fun getCount(): Int {
        return items.size
    }

    override fun getDouble(i: Int): Double {
        return delegate.getDouble(i)
    }

    @Suppress("DEPRECATION")
    override fun getExtras(): Bundle? {
        return null
    }

    override fun getFloat(i: Int): Float {
        return delegate.getFloat(i)
    }

    override fun getInt(i: Int): Int {
        return delegate.getInt(i)
    }

    override fun getLong(i: Int): Long {
        return delegate.getLong(i)
    }

    override fun getNotificationUri(): Uri? {
        return null
    }

    override fun getPosition(): Int {
        return currentPosition
    }

    override fun getShort(i: Int): Short {
        return delegate.getShort(i)
    }

    override fun getString(i: Int): String? {
        return delegate.getString(i)
    }

    override fun getType(i: Int): Int {
        return delegate.getType(i)
    }

    override fun getWantsAllOnMoveCalls(): Boolean {
        return false
    }

    override fun isAfterLast(): Boolean {
        return false
    }

    override fun isBeforeFirst(): Boolean {
        return false
    }

    override fun isClosed(): Boolean {
        return delegate.isClosed
    }

    override fun isFirst(): Boolean {
        return currentPosition == 0
    }

    /**
     * With no items this is false, because 0 never equals -1.
     */
    override fun isLast(): Boolean {
        return currentPosition == items.size - 1
    }

    override fun isNull(i: Int): Boolean {
        return delegate.isNull(i)
    }

    override fun move(i: Int): Boolean {
        return moveToPosition(currentPosition + i)
    }

    override fun moveToFirst(): Boolean {
        return moveToPosition(0)
    }

    override fun moveToLast(): Boolean {
        return moveToPosition(items.size - 1)
    }

    override fun moveToNext(): Boolean {
        return moveToPosition(currentPosition + 1)
    }

    /**
     * Positions index into items, and each item maps to a delegate row through rowIndex. An
     * out-of-range position returns false and leaves currentPosition unchanged.
     */
    override fun moveToPosition(position: Int): Boolean {
        if (position >= items.size || position < 0) {
            return false
        }
        currentPosition = position
        val item = items[currentPosition]
        delegate.moveToPosition(item.rowIndex)
        return true
    }

    override fun moveToPrevious(): Boolean {
        return moveToPosition(currentPosition - 1)
    }

    override fun registerContentObserver(contentObserver: ContentObserver?) {
        // not implement
    }

    override fun registerDataSetObserver(dataSetObserver: DataSetObserver?) {
        // not implement
    }

    override fun requery(): Boolean {
        return delegate.requery()
    }

    override fun respond(bundle: Bundle?): Bundle? {
        return null
    }

    override fun setExtras(bundle: Bundle?) {
        // not implement
    }

    override fun setNotificationUri(
        contentResolver: ContentResolver?,
        uri: Uri?
    ) {
        // not implement
    }

    override fun unregisterContentObserver(contentObserver: ContentObserver?) {
        // not implement
    }

    override fun unregisterDataSetObserver(dataSetObserver: DataSetObserver?) {
        // not implement
    }

    @Database(entities = [Item::class], version = 1, exportSchema = false)
    abstract class ItemDatabase : RoomDatabase() {
        abstract fun itemDao(): ItemDao
    }

    @Dao
    interface ItemDao {
        @Query("SELECT * FROM items WHERE image_id = :fileId")
        fun loadItem(fileId: Int): Item?
        @Insert
        fun insertItems(vararg items: Item)
    }

    interface IndexListener {
        fun onInserted(index: Int)
    }
    companion object {
        @JvmField
        var faceDetector: FaceDetector? = null
    }

    @Entity(tableName = "items")
    class Item(
        @ColumnInfo(name = "row_index")
        @JvmField
        var rowIndex: Int = 0,
        @PrimaryKey
        @ColumnInfo(name = "image_id")
        @JvmField
        var imageId: Int = 0,
        @ColumnInfo(name = "face_index")
        @JvmField
        var faceIndex: Int = 0
    )
}
