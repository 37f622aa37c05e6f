/*
 * Waits for the store's initialisation task, then collects the coordinator's update flow,
 * conflated so a slow collector sees only the newest pending update.
 */
package app.datastore

import kotlinx.coroutines.flow.conflate

internal class StoreFlowLambda(
    private val store: DataStoreCore
) {
    suspend fun invokeSuspend() {
        // Wait until the store's initialisation has completed
        store.initTask.completion.await()
        val updates = store.coordinator().updates
        val updatesFinal = updates.conflate()
        updatesFinal.collect(A8.DataStoreCollector(1, store))
    }
}
