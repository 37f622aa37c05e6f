/*
 * Maps stored reason numbers back to reasons; an unknown number such as 7 falls back to
 * REASON_UNKNOWN.
 */
package app.stats

/** Why events were dropped, with the number the store keeps. */
enum class EventReason(val number: Int) {
  REASON_UNKNOWN(0),
  MESSAGE_TOO_OLD(1),
  ;

  companion object {
    fun of(number: Int) = entries.firstOrNull { it.number == number } ?: REASON_UNKNOWN
  }
}
