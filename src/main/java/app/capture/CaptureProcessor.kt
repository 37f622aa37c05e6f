package app.capture

/** A capture request being processed. */
class CaptureProcessor(val id: Int)
