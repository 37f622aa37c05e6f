/*
 * Wraps the platform InputContentInfo and forwards each property, and the permission request, to
 * it.
 */
package app.input

import android.content.ClipDescription
import android.net.Uri

/** The content an input method offers, over the platform's InputContentInfo (API 25). */
open class InputContentInfo(private val info: android.view.inputmethod.InputContentInfo) {
  val contentUri: Uri get() = info.contentUri
  val description: ClipDescription get() = info.description
  val linkUri: Uri? get() = info.linkUri

  /** Asks for read permission on [contentUri]. */
  open fun requestPermission() = info.requestPermission()

  /**
   * Returns the wrapped platform object itself, which is already Parcelable, not a copy of it.
   */
  fun toParcelable(): Any = info
}
