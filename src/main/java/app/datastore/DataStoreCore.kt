/*
 * Caches a single stored value as a versioned state in a state flow. Each reload reads the source
 * and installs either data or a failure one version higher, unless the store was closed.
 * StoreInitTask runs the first read under a mutex and readStore waits for it. Collector counting
 * starts one job for each period with active collectors, and that job follows the coordinator's
 * updates.
 */
package app.datastore

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A store of one value read through [source], with its state cached in memory. [data] emits the
 * value read first, then each later state; the store reads again whenever its coordinator
 * announces an update, while anyone collects [data]. Reads run on [scope].
 */
class DataStoreCore(private val source: DataStoreSource, val scope: CoroutineScope) {
    val cache = StoreStateCache()
    val initTask = StoreInitTask(this)
    private val coordinator = StoreCoordinator()
    private val collectorLock = Mutex()
    private var collectors = 0
    private var collectorJob: Job? = null

    val data: Flow<Any?> = flow { StoreUpdateLambda(this@DataStoreCore)(this) }

    fun coordinator() = coordinator

    /** Reads the source and caches the result, a failure included, as the next version. */
    internal suspend fun reload() {
        val current = cache.stateFlow.value
        if (current is StoreFinal) return
        // For example, a state at version 2 becomes data or a failure at version 3. Cancellation
        // is rethrown, so a cancelled read is never cached as a failure.
        val next = try {
            StoreData(StoreFetchLambda(source).invokeSuspend(), current.version + 1)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e, current.version + 1)
        }
        // A store closed meanwhile stays closed.
        cache.stateFlow.compareAndSet(current, next)
    }

    /** The first collector of [data] starts the job that follows the updates. */
    internal suspend fun incrementCollector() = collectorLock.withLock {
        // The mutex makes the count and the job change together, so only the step from 0 to 1
        // launches a job. For example, two collectors launch one job, and the second one to leave
        // cancels it.
        if (++collectors == 1) collectorJob = scope.launch { StoreFlowLambda(this@DataStoreCore).invokeSuspend() }
    }

    /** The last collector to leave stops it. */
    internal suspend fun decrementCollector() = collectorLock.withLock {
        if (--collectors == 0) {
            collectorJob?.cancel()
            collectorJob = null
        }
    }

    /** Ends every collection of [data]; later ones emit nothing. */
    fun close() {
        cache.stateFlow.value = StoreFinal
    }
}

/** The store's in-memory state. */
class StoreStateCache {
    val stateFlow = MutableStateFlow<StoreState>(StoreUninitialized)
}

/** Announces that the stored value changed outside this store. */
class StoreCoordinator {
    /**
     * With one slot that drops the oldest entry, tryEmit never fails and a burst of updates
     * collapses into one pending signal. With no subscriber, the signal is lost.
     */
    val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}

/** Runs the store's first read until one succeeds; [completion] completes then. A cached failure is read again. */
class StoreInitTask(private val store: DataStoreCore) {
    val completion = CompletableDeferred<Unit>()
    private val lock = Mutex()

    suspend fun runIfNeeded() {
        // This is a fast path without the mutex; the check repeats under the mutex so concurrent
        // callers read only once. completion completes only on data, so it stays open after a
        // failed first read.
        if (completion.isCompleted && store.cache.stateFlow.value !is Failure) return
        lock.withLock {
            if (!completion.isCompleted || store.cache.stateFlow.value is Failure) {
                store.reload()
                if (store.cache.stateFlow.value is StoreData) completion.complete(Unit)
            }
        }
    }
}

/** The store's state once its init has run ([lock], when given, is held for it); a closed store gives StoreFinal. */
internal suspend fun readStore(store: DataStoreCore, lock: Mutex?): StoreState {
    if (store.cache.stateFlow.value is StoreFinal) return StoreFinal
    lock?.lock()
    try {
        store.initTask.runIfNeeded()
    } finally {
        // The lock is released in finally because reload can throw, including on cancellation.
        lock?.unlock()
    }
    // The result may be a failure, or StoreFinal if the store was closed during init.
    return store.cache.stateFlow.value
}
