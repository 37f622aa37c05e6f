/*
 * A single-method callback that sends one reply, possibly null, back over a channel.
 */
package app.channel

/** Sends the reply to a channel message. */
fun interface ReplyCallback {
  fun reply(reply: Any?)
}
