/*
 * Turns a cursor over dropped-event rows into a LogEventStats. It first groups the rows by log
 * source into the map it was given. It then copies each group into the counts builder and stamps
 * the window, grand total and namespace taken from the store. Finally it builds the stats.
 */
package app.eventstore

import android.database.Cursor
import app.metrics.LogCounts
import app.stats.EventReason
import app.stats.LogEventStats

/**
 * Reads the rows (log_source, reason, events_dropped_count) of log_event_dropped, grouped by source
 * in [arguments], into [counts] and builds the stats. [kind] 2 is this reading; it is the one kind.
 */
class CursorReader(
  private val store: EventStore,
  arguments: MutableMap<String?, *>,
  private val counts: LogCounts,
  val kind: Int,
) : (Cursor) -> Any? {
  /**
   * The given map is the grouping target as is, so any lists already in it are kept and extended.
   */
  @Suppress("UNCHECKED_CAST")
  private val bySource = arguments as MutableMap<String?, MutableList<LogEventStats.Dropped>>

  override fun invoke(cursor: Cursor): Any? {
    while (cursor.moveToNext()) {
      // Rows with the same source share one list: rows (a, 1, 5) and (a, 0, 2) give a the entries
      // MESSAGE_TOO_OLD 5 and REASON_UNKNOWN 2.
      bySource.getOrPut(cursor.getString(0)) { ArrayList() } +=
        LogEventStats.Dropped(EventReason.of(cursor.getInt(1)), cursor.getLong(2))
    }
    // One entry per source is added after all rows are read, in the map's iteration order.
    for ((source, dropped) in bySource) counts.entries += LogEventStats.Source(source, dropped)
    counts.window = store.lastUploadMs()..store.clock.now()
    // Sums every count across all sources: lists [5, 2] and [3] give 10.
    counts.totals = bySource.values.sumOf { list -> list.sumOf { it.count } }
    counts.namespace = store.namespace
    return counts.build()
  }
}
