package app.view

import app.content.ContentPayload

/** The view an input connection commits content to. */
fun interface InputConnectionTarget {
  /** Takes what it can of [payload]; returns the rest, null when it took all. */
  fun onReceiveContent(payload: ContentPayload): ContentPayload?
}
