/*
 * A flow wrapper that collects its upstream and re-emits each element after mapping it by a
 * numeric kind.
 */
package app.dispatch

import app.datastore.Failure
import app.datastore.StoreData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each value of [upstream] by kind: 11 turns a data store state into its value, a Failure into its error. */
class TransformingFlow(private val kind: Int, private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each element is transformed before it is emitted, so a transform that throws ends the
        // collection with that exception.
        upstream.collect { collector.emit(transform(it)) }
    }

    private fun transform(value: Any?): Any? = when (kind) {
        // States with no value, such as StoreUninitialized or StoreFinal, throw
        // IllegalStateException; an unknown kind throws on the first element, not at construction.
        11 -> when (value) {
            is StoreData -> value.value
            is Failure -> throw value.throwable
            else -> throw IllegalStateException("Store state without a value: $value")
        }
        else -> throw IllegalArgumentException("Unknown transform: $kind")
    }
}
