package app.camerainternal

/** An image reader. */
fun interface ImageReaderProxy {
  /** The newest image, dropping older ones; null when there is none. */
  fun acquireLatestImage(): Any?
}
