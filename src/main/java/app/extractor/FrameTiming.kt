package app.extractor

/** A track of [frameCount] frames at [timebase] frames a second. */
class FrameTiming(val timebase: Long, val frameCount: Long)
