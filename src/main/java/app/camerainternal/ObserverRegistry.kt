package app.camerainternal

import J.RepositoryCamera
import J.CameraRepository
import app.listenable.Listenable
import m0.FutureCompleter

/** The camera repository under the names its shutdown uses. */
class ObserverRegistry : CameraRepository() {
  val lock: Any get() = a
  val entries: MutableMap<String, RepositoryCamera> get() = b
  val pending: MutableSet<RepositoryCamera> get() = c
  var future: Listenable?
    get() = d
    set(value) { d = value }
  var completer: FutureCompleter?
    get() = e
    set(value) { e = value }
}
