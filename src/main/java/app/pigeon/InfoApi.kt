package app.pigeon

/** A native camera-info instance announced to Dart under [identifier]. */
class InfoApi(val identifier: Long)
