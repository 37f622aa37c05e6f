/*
 * Adapts ContentInfo.Builder to ContentBuilder. The setters forward to a builder made from the
 * clip and source, and build copies the resulting ContentInfo's clip, source, link URI and extras
 * into a ContentPayload.
 */
package app.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import app.content.ContentBuilder
import app.content.ContentPayload

/** Builds the content on API 31 and later through the platform's ContentInfo. */
class ClipBuilder31(clip: ClipData, source: Int) : ContentBuilder {
  private val builder = ContentInfo.Builder(clip, source)

  override fun setLinkUri(linkUri: Uri?) {
    builder.setLinkUri(linkUri)
  }

  override fun setExtras(extras: Bundle?) {
    builder.setExtras(extras)
  }

  override fun build(): ContentPayload =
    builder.build().let { ContentPayload(it.clip, it.source, it.linkUri, it.extras) }
}
