/*
 * Keeps events waiting for upload, and counts of dropped events, in an SQLite database opened
 * through EventStoreSchema. inTransaction commits only if its task returns normally. recordDropped
 * uses it to upsert one counter per source and reason. persist adds one events row plus one
 * event_metadata row per metadata entry. lastUploadMs reads the single global_log_event_state row
 * that the schema seeds on creation, and the companion's query closes any cursor once it has been
 * read.
 */
package app.eventstore

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.stats.EventReason
import jobs.TransactionRunner
import jobs.Task
import transport.EventEnvelope
import transport.EventPayload

/** The time source of the store, in milliseconds. */
fun interface Clock {
  /**
   * Milliseconds; it stamps stored events and ends the metrics window.
   */
  fun now(): Long
}

/** Events older than [maxAgeMs] are dropped. */
class StorePolicy(val maxAgeMs: Long)

/**
 * Events waiting for upload and the counts of dropped events, kept in SQLite (see
 * [EventStoreSchema]).
 */
open class EventStore(context: Context, val clock: Clock, val policy: StorePolicy) :
  ClientMetricsStore, PendingEventStore, storage.EventStore, TransactionRunner {
  /**
   * SQLiteOpenHelper creates or opens the database file on the first writableDatabase access, not
   * here.
   */
  private val schema = EventStoreSchema(context, clock)
  /**
   * The app's package name, copied into built stats.
   */
  val namespace: String = context.packageName

  fun openDatabase(): SQLiteDatabase = schema.writableDatabase

  /** Runs [task] in one transaction and returns its result; a task that throws changes nothing. */
  fun inTransaction(task: (SQLiteDatabase) -> Any?): Any? {
    val db = openDatabase()
    db.beginTransaction()
    try {
      // setTransactionSuccessful runs only after task returns, so if task throws, endTransaction
      // in the finally block rolls back everything it wrote.
      return task(db).also { db.setTransactionSuccessful() }
    } finally {
      db.endTransaction()
    }
  }

  /** Adds [count] to the events of [logSource] dropped for [reason]. */
  fun recordDropped(count: Int, reason: EventReason, logSource: String) {
    // An UPDATE runs first; zero changed rows means no counter exists for this source and reason
    // yet, so a row starting at count is inserted. Recording 3 and then 2 for the same pair leaves
    // 5.
    inTransaction { db ->
      val update = db.compileStatement(
        "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? " +
          "WHERE log_source = ? AND reason = ?",
      )
      // Bind indexes are 1-based and follow the placeholders' order: count, source, reason.
      update.bindLong(1, count.toLong())
      update.bindString(2, logSource)
      update.bindLong(3, reason.number.toLong())
      if (update.executeUpdateDelete() == 0) {
        val row = ContentValues()
        row.put("log_source", logSource)
        row.put("reason", reason.number)
        row.put("events_dropped_count", count)
        db.insertOrThrow("log_event_dropped", null, row)
      }
    }
  }

  /** Keeps [payload] for upload: its name and time in events, its metadata in event_metadata. */
  override fun persist(envelope: EventEnvelope, payload: EventPayload) {
    val db = openDatabase()
    val row = ContentValues()
    row.put("transport_name", payload.name)
    // The event is stamped with the store's clock at insertion time.
    row.put("timestamp_ms", clock.now())
    // The new row id links each metadata row to its event through event_id.
    val id = db.insertOrThrow("events", null, row)
    for ((name, value) in payload.metadata) {
      val entry = ContentValues()
      entry.put("event_id", id)
      entry.put("name", name)
      entry.put("value", value)
      db.insertOrThrow("event_metadata", null, entry)
    }
  }

  /** Runs [task] in one transaction. */
  override fun runInTransaction(task: Task) {
    // The task gets no database handle; only its run() is called inside the transaction.
    inTransaction { task.run() }
  }

  /** When client metrics were last uploaded (or the store created). */
  fun lastUploadMs(): Long =
    query(openDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null)) {
      // The table's one row is the one seeded by EventStoreSchema.onCreate, so the first row holds
      // the timestamp.
      it.moveToFirst()
      it.getLong(0)
    } as Long

  /**
   * query is static on the JVM; use closes the cursor after the reader returns or throws.
   */
  companion object {
    /** Reads [cursor] with [reader], then closes it. */
    @JvmStatic
    fun query(cursor: Cursor, reader: (Cursor) -> Any?): Any? = cursor.use(reader)
  }
}
