package app.camera

/** A failed capture; [code] 2 means the capture itself failed. */
class CaptureException(message: String, cause: Throwable?, val code: Int) : Exception(message, cause)
