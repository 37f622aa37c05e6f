/*
 * Serves a 200 by 100 PNG from a JDK HttpServer on a local port and checks that RemoteBitmapLoader
 * with size 2 scales it to 128 by 64. That is 2 × 64 pixels wide with the 2:1 aspect kept. It also
 * checks that the loader returns null for a missing path, a null URL and an empty URL.
 */
package app.platform

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class RemoteBitmapLoaderTest {
    @Test
    fun downloadsAndScalesToSizeTimes64() = runBlocking {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/a.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { b -> b.write(png) } }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}"
            val bitmap = RemoteBitmapLoader("$url/a.png", 2).load()!!
            assertEquals(128, bitmap.width)
            assertEquals(64, bitmap.height)
            // A failed download gives null.
            assertNull(RemoteBitmapLoader("$url/missing.png", 2).load())
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            server.stop(0)
        }
        assertNull(RemoteBitmapLoader(null, 2).load())
        assertNull(RemoteBitmapLoader("", 2).load())
    }
}
