/*
 * A single-method source that a data store suspends on to read its current value.
 */
package app.datastore

/** Where a data store's value is read from (a file, a preference set, ...). */
fun interface DataStoreSource {
    suspend fun read(): Any?
}
