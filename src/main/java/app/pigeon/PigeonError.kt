package app.pigeon

/** An error to send to Dart as [code], [message] and [details]. */
class PigeonError(val code: String, override val message: String?, val details: Any?) : Throwable()
