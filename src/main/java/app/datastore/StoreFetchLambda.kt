/*
 * Holds a data store source and returns whatever its read call suspends for.
 */
package app.datastore

internal class StoreFetchLambda(
    private val source: DataStoreSource
) {
    suspend fun invokeSuspend(): Any? {
        return source.read()
    }
}
