/*
 * Maps non-negative identifiers to instances; each identifier can be registered only once, and get
 * returns null for an unknown one.
 */
package app.pigeon

/** Keeps the instances Dart created, by identifier. */
open class InstanceManager {
  private val instances = HashMap<Long, Any>()

  open fun register(instance: Any, identifier: Long) {
    require(identifier >= 0) { "Identifier must be >= 0: $identifier" }
    require(identifier !in instances) { "Identifier has already been added: $identifier" }
    instances[identifier] = instance
  }

  fun get(identifier: Long): Any? = instances[identifier]
}
