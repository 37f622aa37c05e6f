package app.pigeon

/** An instance whose strong reference Dart is asked to remove. */
class InstanceRef(val identifier: Long)
