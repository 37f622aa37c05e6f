/*
 * Sets the inherited pipeline and executor from its constructor, leaves schedulerThread null, and
 * adds the repository being shut down.
 */
package app.camera

import D.CameraInstanceState
import J.CameraRepository
import w.CameraPipeline
import java.util.concurrent.Executor

/** The camera instance being shut down: its camera repository, pipeline and executor. */
class CameraShutdownState(val repository: CameraRepository, pipeline: CameraPipeline, executor: Executor) : CameraInstanceState() {
  init {
    this.pipeline = pipeline
    this.executor = executor
  }
}
