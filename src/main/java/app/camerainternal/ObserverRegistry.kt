package app.camerainternal

import J.CameraRepository

/** The camera repository that a shutdown releases. */
class ObserverRegistry : CameraRepository()
