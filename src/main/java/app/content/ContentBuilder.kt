/*
 * Setters for the optional link and extras, then build to produce the payload.
 */
package app.content

import android.net.Uri
import android.os.Bundle

/** Builds the content to insert into a view. */
interface ContentBuilder {
  fun setLinkUri(linkUri: Uri?)

  fun setExtras(extras: Bundle?)

  fun build(): ContentPayload
}
