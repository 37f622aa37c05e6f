/*
 * Collects the parts through setters and public fields, and build wraps them in a payload. clip
 * must be set first, since build asserts it is non-null. source defaults to 0.
 */
package app.content

import android.net.Uri
import android.os.Bundle

/** Builds the content before API 31, without the platform's ContentInfo. */
class ClipBuilder : ContentBuilder {
  var clip: android.content.ClipData? = null
  var source = 0
  private var linkUri: Uri? = null
  private var extras: Bundle? = null

  override fun setLinkUri(linkUri: Uri?) {
    this.linkUri = linkUri
  }

  override fun setExtras(extras: Bundle?) {
    this.extras = extras
  }

  override fun build() = ContentPayload(clip!!, source, linkUri, extras)
}
