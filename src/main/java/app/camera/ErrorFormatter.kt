/*
 * Formats messages for logs. describe concatenates its parts without separators and turns nulls
 * into "null", and both reporters log under PigeonProxyApiRegistrar.
 */
package app.camera

import android.util.Log
import app.pigeon.PigeonError

/** Builds error texts and reports failed Dart proxy instance creations. */
object ErrorFormatter {
  /** Joins the parts' string forms in order. */
  @JvmStatic
  fun describe(vararg parts: Any?): String = parts.joinToString("")

  @JvmStatic
  fun reportFailure(error: PigeonError, className: String, identifier: Long) {
    Log.e(
      "PigeonProxyApiRegistrar",
      "Failed to create new Dart proxy instance of $className with identifier: $identifier. " +
        "${error.code}: ${error.message}",
    )
  }

  /**
   * details go into the PigeonError but not into the logged text, which shows only the code and
   * the message.
   */
  @JvmStatic
  fun reportChannelError(code: String, message: String, details: String, className: String, identifier: Long) =
    reportFailure(PigeonError(code, message, details), className, identifier)
}
