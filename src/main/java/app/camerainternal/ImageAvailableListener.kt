/*
 * A single-method listener told when an image reader has an image.
 */
package app.camerainternal

fun interface ImageAvailableListener {
  /** Called when [reader] has a new image to read. */
  fun onImageAvailable(reader: ImageReaderProxy)
}
