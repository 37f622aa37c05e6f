package app.sync

import callback.ResultCallback
import data.Repository
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that fetches a result from the repository and hands it to the callback. */
class FetchResultCoroutine(
    val repository: Repository,
    val key: String,
    val timestamp: Long,
    val params: Map<String, Any?>?,
    val callback: ResultCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = repository.fetchResult(key, timestamp, params)
        // Reached only after fetchResult returns; if it throws, the exception leaves invoke and
        // the callback is not called.
        callback.success(result)
    }
}
