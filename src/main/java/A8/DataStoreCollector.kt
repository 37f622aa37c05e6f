/*
 * Reacts to each value of a flow according to kind. Kind 1 makes the target data store read its
 * source again and ignores the value itself; any other kind fails on the first emit.
 */
package A8

import app.datastore.DataStoreCore
import kotlinx.coroutines.flow.FlowCollector

/** A collector by kind: 1 reads the data store [target] again on each update it receives. */
class DataStoreCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> (target as DataStoreCore).reload()
            else -> throw IllegalArgumentException("Unknown collector: $kind")
        }
    }
}
