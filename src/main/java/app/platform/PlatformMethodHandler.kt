/*
 * Answers Flutter method channel calls for the host activity, with the id given at construction
 * choosing which group of method names the instance serves. Id 0 reports whether the app may
 * request package installs. Id 1 copies a gallery asset to cache or reports its size through
 * GalleryUris. Id 2 reports a battery mode string, and any other id opens battery related system
 * settings. Each group replies exactly once per call: success, error, or notImplemented for an
 * unknown method name.
 */
package app.platform

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import app.media.GalleryUris
import com.lygroup.luckywallet.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result

internal class PlatformMethodHandler(
    private val activity: MainActivity,
    private val id: Int
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: Result) {
        val context = activity
        // The id is fixed per instance, so one handler instance answers only the method names of
        // its own group.
        when (id) {
            0 -> {
                if (call.method == "canRequestPackageInstalls") {
                    // Below Android O this reports true without asking the package manager.
                    val allowed =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.packageManager.canRequestPackageInstalls()
                        else true
                    result.success(allowed)
                } else result.notImplemented()
            }
            1 -> {
                val method = call.method
                if (method == "copyGalleryAssetToCache") {
                    try {
                        // A missing assetId throws here and ends up in the catch below as an
                        // "ERROR" reply, so no path lookup happens.
                        val assetId = call.argument<String>("assetId")
                            ?: throw IllegalArgumentException("assetId required")
                        // A missing mediaType falls back to 1, and a missing displayName stays
                        // null and is passed on as is.
                        val mediaType = call.argument<Int>("mediaType") ?: 1
                        val displayName = call.argument<String>("displayName")
                        val path = GalleryUris.resolveAssetPath(
                            assetId,
                            mediaType,
                            displayName,
                            context
                        )
                        result.success(path)
                    } catch (e: Exception) {
                        result.error("ERROR", e.message, null)
                    }
                    // Returning here keeps the call from falling through to notImplemented, which
                    // would send a second reply for the same call.
                    return
                }
                if (method == "getGalleryAssetSizeBytes") {
                    try {
                        val assetId = call.argument<String>("assetId")
                            ?: throw IllegalArgumentException("assetId required")
                        val mediaType = call.argument<Int>("mediaType") ?: 1
                        // Shares the assetId and mediaType handling of the copy branch, but takes
                        // no display name.
                        val size = GalleryUris.getAssetSize(mediaType, context, assetId)
                        result.success(size)
                    } catch (e: Exception) {
                        result.error("ERROR", e.message, null)
                    }
                    return
                }
                result.notImplemented()
            }
            2 -> {
                if (call.method == "getBatteryMode") {
                    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // The checks run in order, so an app exempt from battery optimisation reads
                    // "unrestricted" even if it is also background restricted.
                    val mode: String = if (pm.isIgnoringBatteryOptimizations(context.packageName)) {
                        "unrestricted"
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && am.isBackgroundRestricted) {
                        "restricted"
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val usage = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                        val bucket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) usage.appStandbyBucket else UsageStatsManager.STANDBY_BUCKET_ACTIVE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && bucket == UsageStatsManager.STANDBY_BUCKET_RESTRICTED) "restricted" else "optimized"
                    } else {
                        "optimized"
                    }
                    result.success(mode)
                } else result.notImplemented()
            }
            else -> {
                val method = call.method
                if (method == "openBatteryOptimizationSettings") {
                    try {
                        // Opens this app's details screen in system settings, not the battery
                        // optimisation list itself.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.parse("package:${context.packageName}")
                            // The new task flag lets the activity start even when the context has
                            // no task of its own.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error("ERROR", e.message, null)
                    }
                    return
                }
                if (method == "requestIgnoreBatteryOptimizations") {
                    try {
                        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                        val pkg = context.packageName
                        // The exemption prompt is shown only when the app is not already exempt.
                        if (!pm.isIgnoringBatteryOptimizations(pkg)) {
                            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                                data = Uri.parse("package:$pkg")
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            context.startActivity(intent)
                        }
                        // Replies true once the prompt is launched or skipped, whatever the user
                        // later chooses.
                        result.success(true)
                    } catch (e: Exception) {
                        result.error("ERROR", e.message, null)
                    }
                    return
                }
                result.notImplemented()
            }
        }
    }
}
