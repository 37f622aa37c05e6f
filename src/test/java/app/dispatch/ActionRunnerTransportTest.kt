/*
 * Runs ActionRunner twice against an EventScheduler whose only backend is "cct", then checks the
 * callback outcomes and the rows the EventStore wrote. A known backend reports null. An unknown
 * one reports an exception that names it. The stored event carries its payload metadata followed
 * by entries the pipeline adds.
 */
package app.dispatch

import app.eventstore.EventStore
import app.eventstore.StorePolicy
import backends.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scheduler.EventScheduler
import scheduling.ScheduleCallback
import sending.BackendImpl
import transport.EventEnvelope
import transport.EventPayload

@RunWith(RobolectricTestRunner::class)
class ActionRunnerTransportTest {
  @Test
  fun eventForARegisteredBackendIsDecoratedAndStored() {
    // The clock lambda always returns 1000, which is why timestamp_ms reads back as "1000".
    val store = EventStore(RuntimeEnvironment.getApplication(), { 1000L }, StorePolicy(600_000))
    val scheduler = EventScheduler(mapOf<String, Backend>("cct" to BackendImpl()), store)
    val payload = EventPayload("firelog", byteArrayOf(1), mapOf("source" to "app"))
    val outcomes = mutableListOf<Exception?>()
    ActionRunner(scheduler, EventEnvelope("cct"), ScheduleCallback { outcomes.add(it) }, payload).run()
    ActionRunner(scheduler, EventEnvelope("unknown"), ScheduleCallback { outcomes.add(it) }, payload).run()
    assertEquals(null, outcomes[0])
    assertEquals("Transport backend 'unknown' is not registered", outcomes[1]!!.message)
    // The join yields one row per metadata pair, and getString reads every column as text, so
    // numbers compare as strings.
    val rows = EventStore.query(
      store.openDatabase().rawQuery(
        "SELECT transport_name, timestamp_ms, name, value FROM events JOIN event_metadata ON event_id = _id",
        null,
      ),
    ) { cursor ->
      buildList { while (cursor.moveToNext()) add(List(4) { cursor.getString(it) }) }
    } as List<*>
    assertEquals(listOf("firelog", "1000", "source", "app"), rows[0])
    assertEquals(listOf("sdk-version", "35"), (rows[1] as List<*>).subList(2, 4))
    assertEquals(5, rows.size)
  }
}
