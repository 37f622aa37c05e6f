/*
 * A function run against an open SQLiteDatabase that lists the distinct transport names present in
 * the events table.
 */
package app.dispatch

import android.database.sqlite.SQLiteDatabase
import app.transport.TransportContext

/**
 * Selects from the event store's database; [kind] 11, the one kind, gives each transport that has
 * events waiting.
 */
class TransportQuery(val kind: Int) : (SQLiteDatabase) -> Any? {
  override fun invoke(db: SQLiteDatabase): Any? =
    db.rawQuery("SELECT DISTINCT transport_name FROM events", null).use { cursor ->
      val events = ArrayList<TransportContext>()
      // Each distinct name gives one TransportContext, and an empty table gives an empty list; use
      // closes the cursor even if reading throws.
      while (cursor.moveToNext()) events += TransportContext(cursor.getString(0))
      events
    }
}
