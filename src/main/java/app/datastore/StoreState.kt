/*
 * A closed set of cache states ordered by version: uninitialized is -1, below every read, and
 * closed is Int.MAX_VALUE, above all of them.
 */
package app.datastore

/** A data store's cached state; [version] grows with each read. */
sealed class StoreState(val version: Int)

/** Nothing read yet. */
object StoreUninitialized : StoreState(-1)

/**
 * A successfully read value, which may itself be null.
 */
class StoreData(val value: Any?, version: Int) : StoreState(version)

/** The read failed with [throwable]. */
class Failure(val throwable: Throwable, version: Int) : StoreState(version)

/** The store is closed: no value follows. */
object StoreFinal : StoreState(Int.MAX_VALUE)
