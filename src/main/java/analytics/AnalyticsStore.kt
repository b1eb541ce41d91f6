package analytics

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureResult
import app.analytics.DataStore
import app.analytics.EventRecorder
import androidx.camera.core.impl.CameraCaptureFailure as CaptureFailureSource
import androidx.camera.core.impl.CameraCaptureResult as CaptureResultHolder
import androidx.camera.camera2.internal.Camera2CameraCaptureFailure as CaptureFailureImpl
import androidx.camera.camera2.internal.Camera2CameraCaptureResult as CaptureResultImpl
import app.collect.EventCollector
import app.db.DbHelper
import app.download.DownloadRecord
import app.event.EventDatabase
import app.event.EventSerializer
import app.event.GeneralEvent
import app.agent.AgentLog
import app.prefs.Preferences
import app.provider.CollectorProvider
import app.queue.QueueProvider
import app.storage.DbHolder
import app.util.BitFlags
import com.valtelin.client.cartoon.profile.cn.R
import com.google.android.gms.internal.play_billing.c0_2
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONObject

class AnalyticsStore() : CollectorProvider, QueueProvider {

    // Variant constructor; the argument is not used.
    constructor(@Suppress("UNUSED_PARAMETER") variant: Int) : this()

    override fun newCollector(): EventCollector = EventCollector()
    /**
     * java.util.ArrayDeque rejects null elements.
     */
    override fun newQueue(): Any = ArrayDeque<Any>()

    companion object {

        /**
         * 饿汉单例
         */
        @JvmField
        val INSTANCE = AnalyticsStore()

        @JvmField
        var storeState: StoreState? = null

        @JvmStatic
        fun getPreferences(): Preferences? {
            // The shared DbHolder instance is created at most once under the class lock, then
            // cached in dbHelper so later calls skip the lock.
            if (dbHelper == null) {
                if (DbHolder.instance == null) {
                    synchronized(DbHolder::class.java) {
                        if (DbHolder.instance == null) {
                            DbHolder.instance = DbHelper()
                        }
                    }
                }
                dbHelper = DbHolder.instance
            }
            return dbHelper
        }

        @JvmField
        val HEX_DIGITS = charArrayOf(
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f',
        )

        @JvmField
        var logUrl = "https://plbslog.umeng.com"
        @JvmField
        val COORDINATOR_ATTRS = intArrayOf(
            R.attr.keylines,
            R.attr.statusBarBackground
        )
        @JvmField
        var dbHelper: DbHelper? = null
        @JvmField
        val LAYOUT_PARAMS_ATTRS = intArrayOf(
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
        )
        @JvmField
        var instance: AnalyticsStore? = null

        @JvmStatic
        fun getCaptureFailure(failure: CaptureFailureSource?): CaptureFailure? {
            // Any other implementation, and null, gives null rather than an exception.
            return if (failure is CaptureFailureImpl) failure.captureFailure else null
        }

        @JvmStatic
        fun getCaptureResult(result: CaptureResultHolder?): CaptureResult? {
            return if (result is CaptureResultImpl) result.captureResult else null
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // A toIndex equal to size is allowed, since it is an exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun checkProvided(instance: Any?) {
            instance ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

        }

        @JvmStatic
        fun getJavaObjectType(kClass: KClass<*>): Class<*> {

            val jClass = getJavaClass(kClass)
            if (!jClass.isPrimitive) {
                // Fast path for non-primitive (common) types
                return jClass
            }

            // Primitive classes map to their boxed types, so int becomes java.lang.Integer and
            // void becomes java.lang.Void.
            return when (jClass.name) {
                "boolean" -> java.lang.Boolean::class.javaObjectType
                "char" -> Character::class.javaObjectType
                "byte" -> java.lang.Byte::class.javaObjectType
                "short" -> java.lang.Short::class.javaObjectType
                "int" -> Integer::class.javaObjectType
                "float" -> java.lang.Float::class.javaObjectType
                "long" -> java.lang.Long::class.javaObjectType
                "double" -> java.lang.Double::class.javaObjectType
                "void" -> Void::class.javaObjectType
                else -> jClass
            }
        }


        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            return kClass.java
        }

        @JvmStatic
        fun toKotlinClass(jClass: Class<*>): KClass<*> {
            return jClass.kotlin
        }

        @JvmStatic
        fun smearHash(hash: Int): Int {
            // Int multiplication wraps on overflow, and the 15-bit rotation brings high bits down
            // into the low bits.
            val h = hash * -862048943 // MurmurHash3 constant c1
            val rotated = h.rotateLeft(15)
            return rotated * 0x1b873593 // MurmurHash3 constant c2
        }

        @JvmStatic
        fun escapeBytes(input: c0_2): String {
            val builder = StringBuilder(input.q())
            for (i in 0 until input.q()) {
                val b = input.h(i)
                when (b.toChar()) {
                    // Java does not recognize \a .
                    '\u0007' -> builder.append("\\a")
                    '\b' -> builder.append("\\b")
                    '\u000C' -> builder.append("\\f")
                    '\n' -> builder.append("\\n")
                    '\r' -> builder.append("\\r")
                    '\t' -> builder.append("\\t")

                    // Java does not recognize \v .
                    '\u000B' -> builder.append("\\v")
                    '\\' -> builder.append("\\\\")
                    '\'' -> builder.append("\\\'")
                    '"' -> builder.append("\\\"")
                    else -> if (b.toInt() in 0x20..0x7e) {
                        builder.append(b.toChar())
                    } else {
                        // Non-printable and negative bytes are masked to 0..255 and written as
                        // three octal digits, so 0xC8 (200) gives \310.
                        builder.append('\\')
                        builder.append(('0' + (0xff and b.toInt() ushr 6)))
                        builder.append(('0' + (7 and (0xff and b.toInt() ushr 3))))
                        builder.append(('0' + (7 and (0xff and b.toInt()))))
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Returns the digit value of this `char`, or throws an exception if this char is not a
         * hexadecimal digit.
         */
        @JvmStatic
        fun Char.hexDigitValue() = when (this) {
            in '0'..'9' -> this - '0'
            in 'a'..'f' -> this - 'a' + 10
            in 'A'..'F' -> this - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $this")
        }

        @JvmStatic
        fun AtomicLong.addSaturated(delta: Long) {
            while (true) {
                val current = get()
                // Once saturated, the value stays at Long.MAX_VALUE and further adds are ignored.
                if (current == Long.MAX_VALUE) return
                var result = current + delta
                // A sum that wraps negative is clamped, so MAX_VALUE - 1 plus 5 stores MAX_VALUE.
                if (result < 0) result = Long.MAX_VALUE
                // Retries if another thread changed the value between get and compareAndSet.
                val updated = compareAndSet(current, result)
                if (updated) return
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun <T> StringBuilder.appendElement(
            element: T,
            transform: ((T) -> CharSequence)?
        ) {
            when {
                // transform wins over the type checks. A null element matches CharSequence? and
                // appends "null". A Char is appended as a character, not as its code.
                transform != null -> append(transform(element))
                element is CharSequence? -> append(element)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }


        @JvmStatic
        fun byteLength(data: JSONObject): Long {
            // Counts UTF-8 bytes, not characters: {"a":"é"} is 9 characters but 10 bytes.
            return data.toString().toByteArray().size.toLong()
        }

        @JvmStatic
        fun trimPayload(context: Context, sizeLimited: Long, payload: JSONObject): JSONObject {
            val _payload = JSONObject()
            try {
                EventRecorder.getInstance(context).refresh()
                //header
                var header: JSONObject? = JSONObject()
                // The whole limit, less a non-empty header's bytes.
                var remaining = sizeLimited
                if (payload.has("header")) {
                    header = payload.getJSONObject("header")
                    if (null != header && header.length() > 0) {
                        val length = byteLength(header)
                        // Header bytes come out of the budget first: a limit of 1000 with a
                        // 200-byte header leaves 800 for content. A header larger than the limit
                        // makes remaining negative.
                        remaining = sizeLimited - length
                    } else {
                        header = null
                    }
                }
                if (payload.has("content")) {
                    val content = payload.getJSONObject("content")
                    if (null != content && content.length() > 0) {
                        try {
                            if (content.has("dplus")) {
                                var dplus: JSONObject? = content.getJSONObject("dplus")
                                if (null != dplus && dplus.length() > 0) {
                                    val length = byteLength(dplus)
                                    if (length > remaining) {
                                        dplus = trimToLimit(context, remaining, dplus)
                                    }
                                }
                                if (dplus!!.length() > 0) {
                                    val dcontent = JSONObject()
                                    dcontent.put("dplus", dplus)
                                    _payload.put("content", dcontent)
                                }
                            }
                        } catch (t: Throwable) {
                        }
                        try {
                            // analytics is only tried when dplus produced nothing, so at most one
                            // content section is kept.
                            if (_payload.length() < 1) {
                                if (content.has("analytics")) {
                                    var analytics: JSONObject? = content.getJSONObject("analytics")
                                    if (null != analytics && analytics.length() > 0) {
                                        val length = byteLength(analytics)
                                        if (length > remaining) {
                                            analytics = splitAnalyticsData(context, remaining)
                                        }
                                        if (analytics!!.length() > 0) {
                                            val acontent = JSONObject()
                                            acontent.put("analytics", analytics)
                                            _payload.put("content", acontent)
                                        }
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                        }

                        // The header is attached only when some content survived, so a header
                        // alone yields an empty result.
                        if (_payload.length() > 0) {
                            if (null != header) {
                                _payload.put("header", header)
                            }
                        }
                    }
                }

            } catch (t: Throwable) {
            }

            return _payload

        }

        @JvmStatic
        fun trimToLimit(context: Context, limit: Long, payload: JSONObject): JSONObject {
            val p = JSONObject()
            try {
                if (payload.has("session")) {
                    val session = payload.getJSONArray("session")
                    if (session.toString().toByteArray().size > limit) {
                        if (payload.has("session")) {
                            payload.remove("session")
                        }
                        EventRecorder.getInstance(context)
                        EventRecorder.removeByType(4)
                        // Each recursion removes one key, so it ends after at most three steps.
                        return trimToLimit(context, limit, payload)
                    } else {
                        p.put("session", session)
                    }
                } else if (payload.has("events")) {
                    val events = payload.getJSONArray("events")
                    if (events.toString().toByteArray().size > limit) {
                        if (payload.has("events")) {
                            payload.remove("events")
                        }
                        EventRecorder.getInstance(context)
                        EventRecorder.removeByType(0)
                        return trimToLimit(context, limit, payload)
                    } else {
                        p.put("events", events)
                    }
                } else if (payload.has("pageview")) {
                    val pageview = payload.getJSONArray("pageview")
                    if (pageview.toString().toByteArray().size > limit) {
                        if (payload.has("pageview")) {
                            payload.remove("pageview")
                        }
                        EventRecorder.getInstance(context)
                        EventRecorder.removeByType(1)
                        return trimToLimit(context, limit, payload)
                    } else {
                        p.put("pageview", pageview)
                    }
                }

            } catch (t: Throwable) {
            }
            // The result holds only the first array that fits, and later keys are not copied. It
            // is empty if none fits or none is present.
            return p
        }

        @JvmStatic
        fun splitAnalyticsData(context: Context, limit: Long): JSONObject? {

            var sessionId: String? = null
            var session: JSONObject? = null
            var firstSession = false
            var analyticsData: JSONObject? = JSONObject()
            try {
                AgentLog.debug("splitAnalyticsData========")
                analyticsData = DataStore.getInstance(context).loadData(true)

                if (null != analyticsData && analyticsData.length() > 0) {
                    val calc = byteLength(analyticsData)
                    if (calc > limit) {
                        // Keeps only the first session, stripped of autopages and pages, and
                        // records its id through updateSession.
                        if (analyticsData.has("sessions")) {
                            firstSession = true
                            val sessions = analyticsData.getJSONArray("sessions")
                            session = sessions.getJSONObject(0)
                            if (null != session) {
                                sessionId = session.getString("id")
                                session.remove("autopages")
                                session.remove("pages")
                                val array = JSONArray()
                                array.put(session)
                                analyticsData.put("sessions", array)
                            }
                        }
                        // The ekv, gkv and error sections are dropped entirely once over the
                        // limit.
                        if (analyticsData.has("ekv")) {
                            analyticsData.remove("ekv")
                        }
                        if (analyticsData.has("gkv")) {
                            analyticsData.remove("gkv")
                        }
                        if (analyticsData.has("error")) {
                            analyticsData.remove("error")
                        }

                        // sessionId stays null and firstSession false when there is no sessions
                        // key.
                        EventRecorder.getInstance(context).updateSession(sessionId, firstSession)
                    }
                }

            } catch (t: Throwable) {
                AgentLog.error(t)
            }
            return analyticsData

        }


    }

    /**
     * Every table method locks this instance, so reads and writes here do not interleave.
     */
    @Synchronized
    fun deleteEventsBefore(time: Long) {
        EventDatabase.getInstance()
            .delete("ge_1002", "_time < ?", arrayOf(time.toString()))
    }

    @Synchronized
    fun insertStatistic(tag: String, data: ByteArray): Boolean {
        val cv = ContentValues()
        // Every row uses _id 1002, which is the key loadStatistics filters on.
        cv.put("_id", 1002)
        cv.put("_tm", System.currentTimeMillis())
        cv.put("_tp", tag)
        cv.put("_dt", data)
        // Success is taken as a non-negative insert result.
        return EventDatabase.getInstance()
            .insert("st_1002", cv) >= 0
    }

    @Synchronized
    fun insertEvent(event: GeneralEvent): Boolean {
        val data = EventSerializer.serialize(event)
        // A null or empty serialization is rejected without touching the table.
        if (null == data || data.size <= 0) return false
        val cv = ContentValues()
        cv.put("_time", event.time)
        cv.put("_datas", data)
        return EventDatabase.getInstance().insert("ge_1002", cv) >= 0

    }

    @Synchronized
    fun saveDownloadRecord(record: DownloadRecord) {
        val cv = ContentValues()
        cv.put("_dUrl", record.url)
        cv.put("_sFile", record.file.absolutePath)
        cv.put("_sLen", record.savedLength)
        cv.put("_tLen", record.totalLength)
        cv.put("_MD5", record.md5)
        cv.put("_DLTIME", record.downloadTime)
        EventDatabase.getInstance()
            .insert("dl_1002", cv)
    }

    @Synchronized
    fun loadStatistics(): HashMap<String, ByteArray?>? {
        var cursor: Cursor? = null
        try {
            cursor = EventDatabase.getInstance()
                .query("st_1002", null, "_id = 1002", null)
            if (cursor == null) return null
            val statistics = HashMap<String, ByteArray?>()
            while (cursor.moveToNext()) {
                // Rows sharing a _tp overwrite earlier ones, so the last row read wins.
                statistics[cursor.getString(cursor.getColumnIndex("_tp"))] =
                    cursor.getBlob(cursor.getColumnIndex("_dt"))
            }
            return statistics
        } catch (t: Throwable) {
            if (!BitFlags.isHandled(2, t)) {
                t.printStackTrace()
            }
        } finally {
            cursor?.close()
        }
        // Reached only after an exception, and the cursor has already been closed in finally.
        return null
    }

    @Synchronized
    fun loadGeneralEvents(): ArrayList<GeneralEvent>? {
        val events = ArrayList<GeneralEvent>()
        val cursor = EventDatabase.getInstance()
            .query("ge_1002", null, null, null)
        while (cursor != null && cursor.moveToNext()) {
            val serializer = cursor.getBlob(cursor.getColumnIndex("_datas"))
            // Rows that fail to deserialize are skipped rather than failing the whole load.
            EventSerializer.deserialize(
                serializer, GeneralEvent::class.java
            )?.let { events.add(it) }
        }
        cursor?.close()
        // An empty result is reported as null, not as an empty list.
        return if (events.isEmpty()) null else events
    }


}
