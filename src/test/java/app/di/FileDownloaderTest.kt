/*
 * Checks that FileDownloader.enqueueDownload hands exactly one request to the Android
 * DownloadManager and reports no error to its callback. The request carries the WebView cookie
 * stored for the URL as a cookie header and is titled with the file name that ends the URL.
 * Robolectric's shadow DownloadManager records the request so the test can inspect it.
 */
package app.di

import android.app.DownloadManager
import android.content.Context
import android.webkit.CookieManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileDownloaderTest {
    @Test
    fun enqueuesTheRequestWithTheCookieAndTheTitle() {
        val url = "https://files.example.com/docs/report.pdf"
        CookieManager.getInstance().setCookie(url, "session=abc")
        val context = RuntimeEnvironment.getApplication()
        val errors = mutableListOf<Exception>()

        FileDownloader.enqueueDownload(url, context) { errors += it }

        assertEquals(emptyList<Exception>(), errors)
        val manager = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        assertEquals("session=abc", request.requestHeaders.single { it.first == "cookie" }.second)
        assertEquals("report.pdf", request.title.toString())
    }
}
