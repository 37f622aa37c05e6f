/*
 * Creates platform views through PreviewViewFactory in three set-ups, passing params through the
 * factory's own codec first. The factory MainActivity registers makes a PreviewView from its
 * creation params. One over a ViewRegistry builds a RegisteredView's view from the id in
 * ViewCreationParams. One over an InstanceRegistry looks up the instance by id.
 */
package app.preview

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lygroup.luckywallet.MainActivity
import io.flutter.plugin.platform.PlatformView
import messages.MessagesCodecHolder
import messages.RegisteredView
import messages.ViewCreationParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import registry.InstanceRegistry
import registry.ViewRegistry

@RunWith(RobolectricTestRunner::class)
class PreviewViewFactoryTest {
    /**
     * setup() runs the activity's lifecycle so its flutterEngine is ready for the tests.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Creates the view as the host does: the params travel encoded with the factory's codec. */
    private fun PreviewViewFactory.createFromDart(params: Any?) =
        create(activity, 1, createArgsCodec.decodeMessage(createArgsCodec.encodeMessage(params)?.rewind()))

    @Test
    fun previewModeInflatesPreviewLayout() {
        val factory = activity.flutterEngine.platformViewRegistry.getFactory(MainActivity.PREVIEW_VIEW_TYPE) as PreviewViewFactory
        val preview = factory.createFromDart(mapOf("cameraId" to 1)) as PreviewView
        assertTrue(preview.view is FrameLayout)
        assertEquals(mapOf("cameraId" to 1), preview.creationParams)
        // The factory keeps the view it created in _wrapped.
        assertSame(preview, factory._wrapped)
    }

    @Test
    fun registeredViewModeBuildsTheViewFromItsSource() {
        val registry = ViewRegistry().apply { views.put(5, RegisteredView { TextView(it) }) }
        val view = PreviewViewFactory(registry).createFromDart(ViewCreationParams(5)).view
        assertTrue(view is TextView)
        // Every factory over a ViewRegistry uses the shared codec from MessagesCodecHolder.
        assertSame(MessagesCodecHolder.get(), PreviewViewFactory(registry).createArgsCodec)
    }

    @Test
    fun instanceModeReturnsPlatformViewsAndWrapsViews() {
        val platformView = object : PlatformView {
            override fun getView() = View(activity)
            override fun dispose() {}
        }
        val view = View(activity)
        val registry = InstanceRegistry().apply {
            register(view, 1)
            register(platformView, 2)
            register("text", 3)
        }
        val factory = PreviewViewFactory(registry)
        // A plain View is wrapped, a registered PlatformView is returned as is, and anything else,
        // or a null id, fails with IllegalStateException.
        assertSame(view, factory.createFromDart(1).view)
        assertSame(platformView, factory.createFromDart(2))
        assertThrows(IllegalStateException::class.java) { factory.createFromDart(3) }
        assertThrows(IllegalStateException::class.java) { factory.createFromDart(null) }
    }
}
