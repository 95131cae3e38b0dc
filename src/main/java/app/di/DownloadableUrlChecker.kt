/*
 * Checks a URL with a HEAD request and reports whether it looks like a downloadable file; a
 * network or parsing exception makes the answer false.
 */
package app.di

import java.net.HttpURLConnection
import java.net.URL

class DownloadableUrlChecker(val url: String) {

    // A HEAD request decides by content type, else by the file extension of the path
    fun check(): Boolean {
        return try {
            val urlConnection = URL(url).openConnection() as HttpURLConnection

            urlConnection.apply {
                requestMethod = "HEAD"
                connect()
            }

            val mimeType: String = urlConnection.contentType ?: ""
            // For /files/report.pdf?x=1 the path is /files/report.pdf, giving "pdf"; a last
            // segment without a dot gives an empty string.
            val extension = URL(url).path.substringAfterLast("/").substringAfterLast('.', "")

            urlConnection.disconnect()


            return mimeType.startsWith("image/") || mimeType.startsWith("video/") || mimeType.startsWith("audio/") || mimeType.startsWith("application/") || extension.isNotEmpty() && listOf("jpg", "jpeg", "png", "gif", "mp4", "avi", "mkv", "pdf", "zip", "rar", "apk", "exe", "dmg").contains(extension)
        } catch (e: Exception) {
            false
        }
    }

}
