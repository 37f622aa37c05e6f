/*
 * Sets up MainActivity and sends each channel method once with asset id 1, for which no content is
 * registered, printing the channel name, method and reply. It asserts nothing, so it passes
 * whenever every call gets a reply without throwing.
 */
package com.lygroup.luckywallet

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the app under Robolectric and calls each channel method once: mvn -B -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val asset = mapOf("assetId" to "1")
        listOf(
            Triple(0, "canRequestPackageInstalls", null), Triple(1, "copyGalleryAssetToCache", asset),
            Triple(1, "getGalleryAssetSizeBytes", asset), Triple(2, "getBatteryMode", null),
            Triple(3, "openBatteryOptimizationSettings", null), Triple(3, "requestIgnoreBatteryOptimizations", null),
        ).forEach { (id, method, args) ->
            println("${MainActivity.CHANNELS[id]} $method -> ${activity.callChannel(id, method, args)}")
        }
    }
}
