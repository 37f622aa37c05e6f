/*
 * Runs FetchResultCoroutine and NotifyUpdateCoroutine as suspend blocks against a fake Repository
 * that logs each call. A fetch passes the repository's result to the callback. A notify calls
 * notifyUpdate and then reports "activity/updated". A failing fetch throws out of the run without
 * reaching the callback.
 */
package app.sync

import callback.ResultCallback
import data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: outside it kotlinx.coroutines finds android.os.Build on the class path and breaks it for later tests.
@RunWith(RobolectricTestRunner::class)
class RepositoryCoroutinesTest {
    private val calls = mutableListOf<String>()
    private val results = mutableListOf<Any?>()
    private val callback = ResultCallback { results.add(it) }
    /**
     * Records each call with its arguments as text and throws for the key "broken".
     */
    private val repository = object : Repository {
        override suspend fun fetchResult(key: String, timestamp: Long, params: Map<String, Any?>?): Any? {
            calls.add("fetch $key $timestamp $params")
            if (key == "broken") throw IllegalStateException("offline")
            return "result of $key"
        }

        override suspend fun notifyUpdate(key: String, timestamp: Long, params: Map<String, Any?>?) {
            calls.add("update $key $timestamp $params")
        }
    }

    /**
     * The block runs as a launched child of runBlocking and is joined; a child's failure fails
     * runBlocking, which rethrows it, so errors surface here.
     */
    private fun run(block: suspend (CoroutineScope) -> Unit) = runBlocking { launch(block = block).join() }

    @Test
    fun fetchAndNotifyCallTheRepositoryThenTheCallback() {
        run(FetchResultCoroutine(repository, "steps", 5L, mapOf("day" to 1), callback))
        run(NotifyUpdateCoroutine(repository, "steps", 6L, null, callback))
        assertEquals(listOf("fetch steps 5 {day=1}", "update steps 6 null"), calls)
        assertEquals(listOf("result of steps", "activity/updated"), results)
        // A failing fetch reaches no callback.
        assertThrows(IllegalStateException::class.java) { run(FetchResultCoroutine(repository, "broken", 7L, null, callback)) }
        assertEquals(2, results.size)
    }
}
