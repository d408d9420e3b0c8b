/*
 * Keeps pending transport events, their metadata rows and per-source drop counts in one SQLite
 * database at schema version 1. loadEvents reads a batch for one backend and priority, and
 * recordLogEventDropped adds to a running drop total.
 */
package eventstore

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dropping.DropReason
import transport.TransportContext

/** SQLite store of transport events waiting to be sent, their metadata and drop counts. */
class EventStore(context: Context, @JvmField val config: EventStoreConfig) :
    SQLiteOpenHelper(context, "com.google.android.datatransport.events", null, 1) {

    /**
     * event_metadata rows point to events through event_id.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, transport_name TEXT NOT NULL, payload TEXT NOT NULL)")
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)")
        // The composite key allows only one count row per log source and reason.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY(log_source, reason))")
    }

    /**
     * The body is empty, so nothing runs when the version number goes up.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Opens the database, running onCreate on first use.
     */
    fun database(): SQLiteDatabase = writableDatabase

    /** Up to [limit] events of the context's backend and priority, oldest first. */
    fun loadEvents(database: SQLiteDatabase, context: TransportContext, limit: Int): ArrayList<Any?> {
        val events = ArrayList<Any?>()
        // Sorting by _id returns the lowest ids first. Priority is matched by its enum ordinal as
        // text, for example "0".
        database.query(
            "events", arrayOf("_id", "transport_name", "payload"), "backend_name = ? AND priority = ?",
            arrayOf(context.backendName, context.priority.ordinal.toString()), null, null, "_id", limit.toString()
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Each record gets an empty metadata map, because this query reads no
                // event_metadata rows.
                events.add(PersistedEvent(cursor.getLong(0), context, EventRecord(cursor.getString(1), cursor.getString(2), emptyMap())))
            }
        }
        return events
    }

    /** Adds [count] to the events dropped for [logSource] with [reason]. */
    fun recordLogEventDropped(count: Long, reason: DropReason, logSource: String) {
        val database = database()
        // The argument order follows the placeholders: the added count, then the source, then the
        // reason.
        val args = arrayOf<Any>(count, logSource, reason.number)
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", args)
        val values = ContentValues()
        values.put("log_source", logSource)
        values.put("reason", reason.number)
        values.put("events_dropped_count", count)
        // The update adds to an existing row, and CONFLICT_IGNORE then skips the insert. For
        // example, a row holding 5 with a count of 3 becomes 8. With no row, the update changes
        // nothing and the insert writes 3.
        database.insertWithOnConflict("log_event_dropped", null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    /**
     * toIdList on an empty iterable returns "()".
     */
    companion object {
        /** "(1,2,3)" for the ids 1, 2 and 3. */
        @JvmStatic
        fun toIdList(ids: Iterable<*>): String = ids.joinToString(",", "(", ")")
    }
}
