/*
 * A single-method callback told whether the framework consumed a key event.
 */
package app.dispatch

/** Told whether the framework handled a key event. */
fun interface KeyEventHandler {
  fun onHandled(handled: Boolean)
}
