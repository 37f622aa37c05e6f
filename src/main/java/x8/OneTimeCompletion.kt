package x8

import kotlinx.coroutines.CompletableDeferred

/** A one-time completion: [U] suspends until [complete] has been called. */
class OneTimeCompletion {
    private val done = CompletableDeferred<Unit>()

    val isCompleted: Boolean get() = done.isCompleted

    fun complete() {
        done.complete(Unit)
    }

    suspend fun U() = done.await()
}
