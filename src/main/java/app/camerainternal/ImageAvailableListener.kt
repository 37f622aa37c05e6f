package app.camerainternal

fun interface ImageAvailableListener {
  /** Called when [image] has a new image to read. */
  fun analyzeImage(image: ComponentBinding)
}
