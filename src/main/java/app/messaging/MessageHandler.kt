/*
 * A single-method handler that receives a channel message along with the callback used to answer
 * it.
 */
package app.messaging

import app.channel.ReplyCallback

fun interface MessageHandler {
  /** Handles a channel message and answers it through [reply]. */
  fun onMessage(message: Any?, reply: ReplyCallback)
}
