package app.camera

import D.CameraInstanceState
import app.camerainternal.ObserverRegistry
import w.CameraPipeline
import java.util.concurrent.Executor

/** The camera instance being shut down: its camera repository, pipeline and executor. */
class ProcessorState(val registry: ObserverRegistry, pipeline: CameraPipeline, executor: Executor) : CameraInstanceState() {
  init {
    this.pipeline = pipeline
    this.executor = executor
  }
}
