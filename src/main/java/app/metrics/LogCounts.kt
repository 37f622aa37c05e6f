/*
 * A mutable builder for LogEventStats; build copies entries, so later additions do not change
 * stats already built.
 */
package app.metrics

import app.stats.LogEventStats

/** Builds a [LogEventStats]. */
class LogCounts {
  var window: LongRange? = null
  var entries: MutableList<LogEventStats.Source> = ArrayList()
  var totals: Long? = null
  var namespace = ""

  fun build() = LogEventStats(window, entries.toList(), totals, namespace)
}
