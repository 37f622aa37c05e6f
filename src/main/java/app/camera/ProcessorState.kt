package app.camera

import D.z_2
import app.camerainternal.ObserverRegistry
import w.m_2
import java.util.concurrent.Executor

/** The camera instance being shut down: its camera repository, pipeline and executor. */
class ProcessorState(val registry: ObserverRegistry, pipeline: m_2, executor: Executor) : z_2() {
  init {
    g = pipeline
    d = executor
  }

  val pipeline: m_2 get() = g
  val executor: Executor get() = d
}
