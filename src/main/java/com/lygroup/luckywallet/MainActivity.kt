/*
 * Sets up the Flutter engine. After the default configuration it binds each name in CHANNELS to a
 * PlatformMethodHandler numbered by its position. It then registers the preview's platform view
 * factory with the standard codec.
 */
package com.lygroup.luckywallet

import app.platform.PlatformMethodHandler
import app.preview.PreviewViewFactory
import codec.StandardCodec
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** The app's start: registers the platform channels and the camera preview's view factory. */
class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Runs the default engine setup before the app's channels and view factory are added.
        super.configureFlutterEngine(flutterEngine)
        // The channel at index i is answered by PlatformMethodHandler id i.
        CHANNELS.forEachIndexed { id, name ->
            MethodChannel(flutterEngine.dartExecutor, name).setMethodCallHandler(PlatformMethodHandler(this, id))
        }
        flutterEngine.platformViewRegistry.registerViewFactory(PREVIEW_VIEW_TYPE, PreviewViewFactory(StandardCodec.INSTANCE))
    }

    companion object {
        /**
         * Order matters because position is the handler id. Appending a name keeps the existing
         * ids, while inserting or removing one renumbers every handler after it.
         */
        val CHANNELS = listOf(
            "com.lygroup.luckywallet/install_permission",
            "com.lygroup.luckywallet/gallery",
            "com.lygroup.luckywallet/battery_mode",
            "com.lygroup.luckywallet/battery_settings",
        )
        /**
         * The Dart side must create the view with exactly this view type string.
         */
        const val PREVIEW_VIEW_TYPE = "com.lygroup.luckywallet/preview"
    }
}
