/*
 * Drives MainActivity's four method channels through callChannel, with Robolectric shadows
 * standing in for the package manager, content resolver, activity manager and power manager. Each
 * test gets a freshly set-up activity, and stubbed system state changes between calls, so each
 * reply reflects what was set just before. Replies are envelopes: a one-element list on success,
 * code, message and details on error, and an empty list for unknown methods.
 */
package com.lygroup.luckywallet

import android.app.ActivityManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityChannelsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** MediaStore's provider: every item is 10 bytes long. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_size")).apply { addRow(arrayOf(10L)) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun installAndGalleryChannels() {
        assertEquals(listOf(false), activity.callChannel(0, "canRequestPackageInstalls"))
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        assertEquals(listOf(true), activity.callChannel(0, "canRequestPackageInstalls"))

        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val uri = Uri.parse("content://media/external/images/media/42")
        // Copying writes the stream registered for the asset's URI into the cache directory, named
        // gallery_, the id, then the display name with its space turned into an underscore.
        shadowOf(activity.contentResolver).registerInputStream(uri, "jpeg bytes".byteInputStream())
        val asset = mapOf("assetId" to "42", "displayName" to "my photo.jpg")
        val path = activity.callChannel(1, "copyGalleryAssetToCache", asset)[0] as String
        assertEquals(File(activity.cacheDir, "gallery_42_my_photo.jpg").absolutePath, path)
        assertEquals("jpeg bytes", File(path).readText())
        assertEquals(listOf(10L), activity.callChannel(1, "getGalleryAssetSizeBytes", asset))

        // Yields four bytes and then fails, so the copy breaks midway. The reply is ERROR and no
        // file is left under the name used when displayName is missing.
        val failing = object : java.io.InputStream() {
            var left = 4
            override fun read() = if (left-- > 0) 'a'.code else throw java.io.IOException("read failed")
        }
        shadowOf(activity.contentResolver).registerInputStream(Uri.parse("content://media/external/images/media/43"), failing)
        assertEquals("ERROR", activity.callChannel(1, "copyGalleryAssetToCache", mapOf("assetId" to "43"))[0])
        assertFalse(File(activity.cacheDir, "gallery_43_asset").exists())
    }

    @Test
    fun batteryChannels() {
        // getBatteryMode answers optimized by default and restricted once background use is
        // restricted. An optimisation exemption turns it to unrestricted even with the restriction
        // still set.
        assertEquals(listOf("optimized"), activity.callChannel(2, "getBatteryMode"))
        shadowOf(activity.getSystemService(ActivityManager::class.java)).setBackgroundRestricted(true)
        assertEquals(listOf("restricted"), activity.callChannel(2, "getBatteryMode"))
        assertEquals(listOf(true), activity.callChannel(3, "requestIgnoreBatteryOptimizations"))
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:com.lygroup.luckywallet", request.dataString)

        shadowOf(activity.getSystemService(PowerManager::class.java))
            .setIgnoringBatteryOptimizations(activity.packageName, true)
        assertEquals(listOf("unrestricted"), activity.callChannel(2, "getBatteryMode"))
        // An exempt app gets true without the request screen.
        assertEquals(listOf(true), activity.callChannel(3, "requestIgnoreBatteryOptimizations"))
        assertEquals(listOf(true), activity.callChannel(3, "openBatteryOptimizationSettings"))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Only the settings screen was pending, so the exempt request above started no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun missingAssetIdAnswersErrorAndUnknownMethodsNotImplemented() {
        // A missing assetId gives the error envelope with null details, and the id x also answers
        // ERROR; every channel answers an unknown method with the empty envelope.
        assertEquals(listOf("ERROR", "assetId required", null), activity.callChannel(1, "getGalleryAssetSizeBytes", mapOf()))
        assertEquals("ERROR", activity.callChannel(1, "copyGalleryAssetToCache", mapOf("assetId" to "x"))[0])
        for (id in 0..3) assertTrue(activity.callChannel(id, "unknown").isEmpty())
    }
}
