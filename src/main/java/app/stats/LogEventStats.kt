/*
 * Immutable dropped-event statistics with value equality.
 */
package app.stats

/**
 * Dropped-event counts: the time window they cover ([window], last upload to now), the counts by
 * log source, their total and the app's namespace.
 */
data class LogEventStats(
  val window: LongRange?,
  val entries: List<Source>,
  val totals: Long?,
  val namespace: String,
) {
  data class Source(val logSource: String?, val dropped: List<Dropped>)

  data class Dropped(val reason: EventReason, val count: Long)

  companion object {
    /**
     * DEFAULT_VALUE has no window and no total, no entries and an empty namespace, and Java code
     * sees it as a static field.
     */
    @JvmField
    val DEFAULT_VALUE = LogEventStats(null, emptyList(), null, "")
  }
}
