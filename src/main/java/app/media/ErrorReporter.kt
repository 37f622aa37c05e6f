/*
 * Logs a failed reply's throwable at error level under the ErrorReporter tag.
 */
package app.media

import android.util.Log

object ErrorReporter {
  /** Logs a failed reply. */
  @JvmStatic
  fun report(error: Throwable) {
    Log.e("ErrorReporter", "Reply failed: $error")
  }
}
