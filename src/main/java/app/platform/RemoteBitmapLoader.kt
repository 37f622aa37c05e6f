/*
 * Downloads an image from a URL and scales it so its longer side is 64 times the given size,
 * keeping the aspect ratio. A null or empty URL, a body that does not decode as an image, or any
 * exception yields null instead of a bitmap.
 */
package app.platform

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

internal class RemoteBitmapLoader(
    private val url: String?,
    private val size: Int
) {
    suspend fun load(): Bitmap? {
        val urlObj = url
        // A null or empty URL returns null without opening a connection.
        return if (urlObj == null || urlObj.isEmpty()) {
            null
        } else {
            try {
                val inputStream = (URL(urlObj).openConnection() as HttpURLConnection).run {
                    doInput = true
                    // Connecting and reading are each limited to 3000 milliseconds.
                    connectTimeout = 3000
                    readTimeout = 3000
                    connect()
                    inputStream
                }
                inputStream.use { stream ->
                    val originalBitmap = BitmapFactory.decodeStream(stream)
                    // decodeStream returns null for data it cannot decode, so the result is null
                    // and no scaling happens.
                    originalBitmap?.let { bitmap ->
                        val maxSize = size * 64
                        val ratio = bitmap.width.toFloat() / bitmap.height.toFloat()
                        // A 400 by 200 image has ratio 2 and scales to 128 by 64, while a 200 by
                        // 400 image has ratio 0.5 and scales to 64 by 128.
                        val (width, height) = if (ratio > 1) {
                            maxSize to (maxSize / ratio).toInt()
                        } else {
                            (maxSize * ratio).toInt() to maxSize
                        }
                        Bitmap.createScaledBitmap(bitmap, width, height, true)
                    }
                }
            } catch (e: Exception) {
                // The exception is printed and swallowed, so callers see only a null result.
                e.printStackTrace()
                null
            }
        }
    }
}
