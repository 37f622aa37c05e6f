package app.pigeon

/** A native instance announced to Dart under [identifier]. */
class ClassApi(val identifier: Long)
