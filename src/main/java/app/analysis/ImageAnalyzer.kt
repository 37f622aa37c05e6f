/*
 * Splits capture output in two: onImage hands each image to images, and postError hands each error
 * to errors. Neither method consults pipeline, which only holds the current request.
 */
package app.analysis

import app.capture.CaptureError
import app.capture.CaptureProcessor
import java.util.function.Consumer

/** Feeds captured images to [images] and capture errors to [errors] for the request in [pipeline]. */
class ImageAnalyzer(
  private val images: Consumer<Any>,
  private val errors: Consumer<CaptureError>,
) {
  /** The capture request in progress, or null between requests. */
  var pipeline: CaptureProcessor? = null

  fun onImage(image: Any) = images.accept(image)

  fun postError(error: CaptureError) = errors.accept(error)
}
