/*
 * Checks DownloadableUrlChecker against a local HttpServer, so the Content-Type of each answer is
 * chosen by the URL under test. Image and JSON types count as downloadable, and a pdf file name
 * counts even when served as HTML. HTML pages do not count, and neither does any URL once the
 * server has stopped.
 */
package app.di

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetSocketAddress

class DownloadableUrlCheckerTest {
    // Answers each HEAD request with the content type named by the path's first segment
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val type = exchange.requestURI.path.split('/')[1].replace('_', '/')
            exchange.responseHeaders.add("Content-Type", type)
            // A length of -1 sends no body, since only the headers are checked.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    @Test
    fun downloadableByContentType() {
        assertTrue(DownloadableUrlChecker("$base/image_png/photo").check())
        assertTrue(DownloadableUrlChecker("$base/application_json/data").check())
    }

    @Test
    fun downloadableByKnownExtensionWhateverTheType() {
        assertTrue(DownloadableUrlChecker("$base/text_html/manual.pdf").check())
    }

    @Test
    fun notDownloadable() {
        assertFalse(DownloadableUrlChecker("$base/text_html/page").check())
        assertFalse(DownloadableUrlChecker("$base/text_html/page.html").check())
        server.stop(0)
        // With the server gone the request fails, and check reports false instead of throwing.
        assertFalse(DownloadableUrlChecker("$base/image_png/photo").check())
    }
}
