/*
 * Sends an encoded method call to one of MainActivity's channels and returns the decoded reply,
 * which must arrive during send because it is read right after.
 */
package com.lygroup.luckywallet

import io.flutter.plugin.common.MethodChannel

/** Calls [method] on channel [id] through the activity's messenger as the Dart side does; returns the reply envelope. */
fun MainActivity.callChannel(id: Int, method: String, args: Map<String, Any?>? = null): List<*> {
    var reply: List<*>? = null
    flutterEngine.dartExecutor.send(MainActivity.CHANNELS[id], MethodChannel.encodeCall(method, args)) {
        reply = MethodChannel.decodeReply(it)
    }
    return reply!!
}
