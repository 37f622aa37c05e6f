package app.pigeon

/** The proxy API whose Dart constructor makes a Size. */
class SizeApi(val registrar: PigeonRegistrar)
