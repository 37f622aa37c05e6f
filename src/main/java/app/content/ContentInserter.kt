/*
 * Only hands the payload to the target's onReceiveContent and returns its answer.
 */
package app.content

import app.view.InputConnectionTarget

object ContentInserter {
  /** Offers [payload] to [target]; returns the part it did not take, null when it took all. */
  @JvmStatic
  fun insert(target: InputConnectionTarget, payload: ContentPayload): ContentPayload? =
    target.onReceiveContent(payload)
}
