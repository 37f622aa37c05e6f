/*
 * Tests that DataStoreCore's data flow emits what its reader returns and reads again whenever the
 * coordinator's updates flow fires. It also checks that the flow ends once the store is closed and
 * that reader errors are rethrown rather than kept. The reader returns the volatile stored field,
 * or throws it when it holds an exception, so each test steers reads by assigning stored before a
 * read or an announced update. All store work runs in one scope, which tearDown cancels.
 */
package app.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

// Robolectric: outside it kotlinx.coroutines finds android.os.Build on the class path and breaks it for later tests.
@RunWith(RobolectricTestRunner::class)
class DataStoreFlowTest {
    /**
     * SupervisorJob keeps a failed child from cancelling the scope and the store's other jobs.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Written by the test thread and read by the reader lambda, which may run on another thread.
     */
    @Volatile private var stored: Any? = "a"
    private val store = DataStoreCore({ stored.also { if (it is Exception) throw it } }, scope)

    @After
    fun tearDown() = scope.cancel()

    private suspend fun announceUpdate(value: Any?) {
        stored = value
        // The update job subscribes once the first collector has started.
        store.coordinator().updates.subscriptionCount.first { it > 0 }
        store.coordinator().updates.tryEmit(Unit)
    }

    @Test
    fun dataEmitsLoadedValueThenReloadsOnUpdatesUntilClosed() = runBlocking {
        // Unlimited capacity means send never suspends the collector while the test waits on
        // receive.
        val seen = Channel<Any?>(Channel.UNLIMITED)
        val collection = launch { store.data.collect { seen.send(it) } }
        assertEquals("a", seen.receive())
        announceUpdate("b")
        assertEquals("b", seen.receive())
        store.close()
        collection.join()
        // The last collector leaving stops the update job; a closed store emits nothing.
        store.coordinator().updates.subscriptionCount.first { it == 0 }
        assertEquals(emptyList<Any?>(), store.data.toList())
    }

    @Test
    fun failedReadsThrowTheirErrorAndAreReadAgain() = runBlocking {
        stored = IOException("unreadable")
        // assertThrows takes a plain lambda, so the suspending read needs its own runBlocking.
        assertThrows(IOException::class.java) { runBlocking { store.data.first() } }
        stored = "ok"
        assertEquals("ok", store.data.first())
        // runCatching inside async turns the collector's failure into a value the test can await,
        // instead of failing the test.
        val failure = async { runCatching { store.data.collect {} }.exceptionOrNull() }
        announceUpdate(IOException("later"))
        assertEquals("later", failure.await()?.message)
        // A failure after start-up is read again too.
        stored = "recovered"
        assertEquals("recovered", store.data.first())
    }
}
