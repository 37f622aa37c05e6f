/*
 * An abstract image processor; subclasses implement process and change count only while holding
 * lock.
 */
package app.camera

import app.camerainternal.ImageReaderProxy

/** Processes the images of a reader; [count] is the number of images handed to it, under [lock]. */
abstract class Session {
  val lock = Any()
  var count = 0

  abstract fun process(reader: ImageReaderProxy)
}
