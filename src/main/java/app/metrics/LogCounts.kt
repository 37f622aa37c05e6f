package app.metrics

import app.stats.LogEventStats

/** Builds a [LogEventStats]. */
class LogCounts {
  var source: LongRange? = null
  var entries: MutableList<LogEventStats.Source> = ArrayList()
  var totals: Long? = null
  var namespace = ""

  fun build() = LogEventStats(source, entries.toList(), totals, namespace)
}
