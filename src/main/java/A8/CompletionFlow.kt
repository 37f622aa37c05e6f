package A8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

/** The flow [upstream], then [action] with the cause when its collection ends in any way (onCompletion). */
class CompletionFlow(upstream: Flow<Any?>, action: suspend (FlowCollector<Any?>, Throwable?) -> Unit) : Flow<Any?> {
    private val flow = upstream.onCompletion(action)

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
