package app.sync

import callback.ResultCallback
import data.Repository
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that sends an update through the repository and then reports completion to the callback. */
class NotifyUpdateCoroutine(
    val repository: Repository,
    val key: String,
    val timestamp: Long,
    val params: Map<String, Any?>?,
    val callback: ResultCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.notifyUpdate(key, timestamp, params)
        // Runs only after notifyUpdate returns, and sends this fixed string rather than any
        // repository value.
        callback.success("activity/updated")
    }
}
