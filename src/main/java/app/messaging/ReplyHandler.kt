package app.messaging

fun interface ReplyHandler {
  /** Handles the reply to a message that was sent. */
  fun handleReply(message: Any?)
}
