package app.capture

import app.camera.CaptureException

/** The error of the capture request [requestId]. */
data class CaptureError(val requestId: Int, val exception: CaptureException)
