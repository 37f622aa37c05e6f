/*
 * Wraps one of three standard flow operators, chosen by kind when the object is built, and
 * forwards collection to the resulting flow.
 */
package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

/**
 * A flow operator by kind: 2 runs the action [first] before collecting the flow [second] (onStart);
 * 3 drops the leading values of the flow [first] that match [second] (dropWhile); 4 ends the flow
 * [first] at its first value that does not match [second] (takeWhile).
 */
@Suppress("UNCHECKED_CAST")
class OperatorFlow(first: Any, kind: Int, second: Any) : Flow<Any?> {
    /**
     * The operator is built once in the constructor, so a wrong kind throws at construction rather
     * than on collect.
     */
    private val flow: Flow<Any?> = when (kind) {
        // Kind 2 takes its arguments in the opposite order from kinds 3 and 4: the action comes
        // first and the flow second.
        2 -> (second as Flow<Any?>).onStart(first as suspend FlowCollector<Any?>.() -> Unit)
        3 -> (first as Flow<Any?>).dropWhile(second as suspend (Any?) -> Boolean)
        4 -> (first as Flow<Any?>).takeWhile(second as suspend (Any?) -> Boolean)
        else -> throw IllegalArgumentException("Unknown operator: $kind")
    }

    /**
     * Each collect collects the wrapped flow anew, so a cold upstream restarts for every
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
