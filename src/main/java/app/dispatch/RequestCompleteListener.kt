/*
 * A holder whose completer stays null until one is assigned.
 */
package app.dispatch

import app.completer.Completer

/** Waits for a request to complete; [completer] settles its future. */
class RequestCompleteListener {
  var completer: Completer? = null
}
