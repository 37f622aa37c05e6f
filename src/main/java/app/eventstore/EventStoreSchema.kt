/*
 * Defines version 1 of event_store.db: four tables that are created once, when the file is first
 * made.
 */
package app.eventstore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Creates the event store's tables; the metrics window starts when the store is created. */
class EventStoreSchema(context: Context, private val clock: Clock) :
  SQLiteOpenHelper(context, "event_store.db", null, 1) {
  override fun onCreate(db: SQLiteDatabase) {
    db.execSQL(
      "CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL, " +
        "timestamp_ms INTEGER NOT NULL)",
    )
    db.execSQL(
      "CREATE TABLE event_metadata (event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)",
    )
    // The composite primary key allows one counter row per source and reason, and recordDropped's
    // update-then-insert relies on that; a second insert for the same pair fails.
    db.execSQL(
      "CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, " +
        "events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))",
    )
    db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)")
    // This seeds the one row that lastUploadMs reads; the clock value becomes the start of the
    // first metrics window.
    db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf(clock.now()))
  }

  /**
   * With only version 1 there is nothing to migrate; raising the version passed to the constructor
   * would call this and change no tables.
   */
  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
