package app.content

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

/** Content to insert: the clip, where it comes from ([source] 2: the keyboard), its link and extras. */
class ContentPayload(val clip: ClipData, val source: Int, val linkUri: Uri?, val extras: Bundle?)
