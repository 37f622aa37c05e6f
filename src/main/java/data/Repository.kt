/*
 * Both calls suspend, so they must run inside a coroutine or another suspend function.
 */
package data

/** The app's remote data: results are fetched and updates sent by key, with a timestamp and optional params. */
interface Repository {
    suspend fun fetchResult(key: String, timestamp: Long, params: Map<String, Any?>?): Any?

    suspend fun notifyUpdate(key: String, timestamp: Long, params: Map<String, Any?>?)
}
