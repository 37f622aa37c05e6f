package app.pigeon

/** The native side of a camera callback that Dart created through [api]. */
class CameraCallback(val api: CameraApi)
