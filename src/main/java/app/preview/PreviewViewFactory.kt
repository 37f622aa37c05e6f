/*
 * Creates Flutter platform views in one of three ways, and the constructor that ran fixes which.
 * It sets the codec given to PlatformViewFactory and _mode, and create branches on _mode. In mode
 * 0, each create inflates a preview layout into a new PreviewView and stores it in _wrapped. In
 * modes 1 and 2, _wrapped holds a registry that create reads to find an existing view.
 */
package app.preview

import codec.Codec
import codec.StandardCodec

import registry.InstanceRegistry
import registry.ViewRegistry

import messages.MessagesCodecHolder
import messages.RegisteredView
import messages.ViewCreationParams

import android.content.Context
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

import views.WrappedPlatformView

class PreviewViewFactory : PlatformViewFactory {

    // Source of the views in modes 1 and 2; in mode 0 the last preview view created.
    var _wrapped: Any? = null

    constructor(b: ViewRegistry) : super(MessagesCodecHolder.get()) {
        _wrapped = b
        _mode = 1
    }

    constructor(b: InstanceRegistry) : super(StandardCodec.INSTANCE) {
        _wrapped = b
        _mode = 2
    }

    constructor(codec: Codec) : super(codec) {
        _wrapped = null
        _mode = 0
    }

    // 0: inflated preview layout, 1: registered view looked up by the creation params' id,
    // 2: instance looked up by the integer identifier in the creation params.
    val _mode: Int

    override fun create(context: Context, id: Int, creationParams: Any?): PlatformView {
        when (_mode) {
            0 -> {
                val map = creationParams as Map<*, *>?
                val previewView = PreviewView()
                previewView.creationParams = map
                val view = LayoutInflater.from(context)
                    .inflate(context.resources.getIdentifier("preview_layout", "layout", context.packageName), null)
                // The cast throws if the inflated layout's root is not a FrameLayout.
                previewView.container = view as FrameLayout
                _wrapped = previewView
                return previewView
            }
            1 -> {
                val params = creationParams as ViewCreationParams
                // An id missing from the array gives null, and the non-null cast to RegisteredView
                // then throws.
                val registered = ((_wrapped as ViewRegistry).views as LongSparseArray<*>).get(params.id) as RegisteredView
                val viewSource = registered.viewSource
                return WrappedPlatformView(context, viewSource)
            }
            else -> {
                // Null params reach the elvis and throw this message, while params of another type
                // fail the cast before that.
                val identifier = creationParams as Int?
                    ?: throw IllegalStateException("An identifier is required to retrieve a View instance.")
                val instance = (_wrapped as InstanceRegistry).getInstance(identifier.toLong())
                // A stored PlatformView is returned as it is, and a plain View gets wrapped.
                // Anything else, including a null lookup, throws.
                if (instance is PlatformView) {
                    return instance
                }
                if (instance !is View) {
                    throw IllegalStateException("Unable to find a PlatformView or View instance: $creationParams, $instance")
                }
                return WrappedPlatformView(instance)
            }
        }
    }
}
