package app.pigeon

/** The proxy API whose Dart constructor makes a [CameraCallback]. */
class CameraApi(val registrar: PigeonRegistrar)
