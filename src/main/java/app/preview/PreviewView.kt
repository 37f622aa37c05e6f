/*
 * A Flutter platform view backed by a container, which must be assigned before getView or dispose
 * is called; dispose removes the container's children.
 */
package app.preview

import android.view.View
import android.widget.FrameLayout
import io.flutter.plugin.platform.PlatformView

/** The camera preview's platform view: the inflated preview layout and the params it was created with. */
class PreviewView : PlatformView {
    var creationParams: Map<*, *>? = null
    lateinit var container: FrameLayout

    override fun getView(): View = container

    override fun dispose() {
        container.removeAllViews()
    }
}
