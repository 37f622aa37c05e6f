/*
 * Wraps a successful result, even a null one, as a one-element reply list.
 */
package app.media

object ResultWrapper {
  /** The reply of a call that succeeded: a list holding only its result. */
  @JvmStatic
  fun success(result: Any?): List<Any?> = listOf(result)
}
