package app.camerainternal

import J.K_2
import J.S_2
import app.listenable.Listenable
import m0.h_2

/** The camera repository under the names its shutdown uses. */
class ObserverRegistry : S_2() {
  val lock: Any get() = a
  val entries: MutableMap<String, K_2> get() = b
  val pending: MutableSet<K_2> get() = c
  var future: Listenable?
    get() = d
    set(value) { d = value }
  var completer: h_2?
    get() = e
    set(value) { e = value }
}
