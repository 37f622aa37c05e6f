/*
 * A single-method interface whose one call returns any result, or null.
 */
package app.sync

/** Work on the event store's database. */
fun interface DatabaseTask {
  fun runDatabaseTask(): Any?
}
