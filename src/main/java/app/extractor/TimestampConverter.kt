package app.extractor

fun interface TimestampConverter {
  fun clampFrameTime(timeUs: Long): Long
}
