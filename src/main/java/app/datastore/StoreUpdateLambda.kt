/*
 * Builds a flow that first emits a snapshot read from the store, then keeps emitting changes from
 * the store's in-memory state flow. The snapshot read runs in the store's own coroutine scope
 * context. Its result decides whether streaming starts at all. If it does, the state flow passes
 * through a chain of wrapping operator flows and a final completion hook before all of it is
 * forwarded to the caller's collector.
 */
package app.datastore

import app.dispatch.TransformingFlow
import app.flows.OperatorFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext

internal class StoreUpdateLambda(
    private val store: DataStoreCore
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Step 1: Load snapshot
        val snapshotResult = withContext(store.scope.coroutineContext) {
            readStore(store, null)
        }

        // Only a data result is emitted and continues into streaming; a failure rethrows its
        // stored throwable, and a final result ends the flow without emitting anything.
        when (snapshotResult) {
            is StoreData -> collector.emit(snapshotResult.value)
            is StoreUninitialized -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            is Failure -> throw snapshotResult.throwable
            is StoreFinal -> return
        }

        // Step 2: Keep emitting from the in-memory state flow, relative to the loaded snapshot
        val stateFlow = store.cache.stateFlow
        // Each OperatorFlow wraps the flow built on the line before, so these stages run in order
        // from the watch step to the transform.
        val watched = OperatorFlow(StoreWatchLambda(store, null), 2, stateFlow)
        val filtered = OperatorFlow(watched, 4, StateFilterLambda(2, null))
        // The snapshot result is handed to this stage so the updates that follow are taken
        // relative to the value already emitted above.
        val afterStart = OperatorFlow(filtered, 3, StartStateFilterLambda(snapshotResult, null))
        val transformed = TransformingFlow(11, afterStart)
        // Runs when the update flow ends, whether it finishes normally, fails or is cancelled.
        val updates = transformed.onCompletion(StoreWatchEndLambda(store, null))
        collector.emitAll(updates)
    }
}
