/*
 * A single-method mapping from a time in microseconds to a frame index.
 */
package app.extractor

fun interface TimestampConverter {
  fun frameIndexOf(timeUs: Long): Long
}
