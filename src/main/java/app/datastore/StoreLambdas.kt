/*
 * Callable objects that a data store plugs into its data flow. One pair counts a collector in when
 * a collection starts and out when it ends, so the store can track how many collectors are active.
 * The other two are filters over store states. None of them keeps the completion argument it is
 * given.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

// The lambdas of the store's data flow. Each takes, like a compiled suspend lambda, the
// continuation it was made for; the store makes them fresh (null).

/** On start of a collection: counts the collector in. */
@Suppress("UNUSED_PARAMETER")
internal class StoreWatchLambda(private val store: DataStoreCore, completion: Continuation<*>?) :
    suspend (FlowCollector<Any?>) -> Unit {
    /**
     * The collector is not used; only the store's counter is touched.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) = store.incrementCollector()
}

/** On the end of a collection, however it ends: counts the collector out. */
@Suppress("UNUSED_PARAMETER")
internal class StoreWatchEndLambda(private val store: DataStoreCore, completion: Continuation<*>?) :
    suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    /**
     * cause is ignored, so a normal end (null) and a failure lower the count the same way,
     * matching each earlier increment.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) = store.decrementCollector()
}

/** Kind 2: true while the store is not closed. */
@Suppress("UNUSED_PARAMETER")
internal class StateFilterLambda(private val kind: Int, completion: Continuation<*>?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = when (kind) {
        // Any kind other than 2 throws on the first state checked, not at construction.
        2 -> state !is StoreFinal
        else -> throw IllegalArgumentException("Unknown state filter: $kind")
    }
}

/** True for data no newer than [start], the snapshot already emitted. */
@Suppress("UNUSED_PARAMETER")
internal class StartStateFilterLambda(private val start: StoreState, completion: Continuation<*>?) : suspend (Any?) -> Boolean {
    /**
     * StoreUninitialized, Failure and StoreFinal always give false; with start at version 3, data
     * of version 3 gives true and data of version 4 gives false.
     */
    override suspend fun invoke(state: Any?): Boolean = state is StoreData && state.version <= start.version
}
