/*
 * Queues a download with the system DownloadManager, sending the WebView cookies stored for the
 * URL and saving into public Downloads; failures while setting up or enqueueing go to onError
 * instead of being thrown.
 */
package app.di

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import java.io.File

object FileDownloader {

    /**
     * Holds WRITE_EXTERNAL_STORAGE only on API 32 and below; on later versions the array is empty.
     */
    val storagePermissions =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else arrayOf()

     fun enqueueDownload(
         url: String,
         context: Context,
         onError: (Exception) -> Unit
    ) {
        val request = DownloadManager.Request(Uri.parse(url))
        val cookie = CookieManager.getInstance().getCookie(url)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        try {
            request.addRequestHeader("cookie", cookie)
            request.setDescription("Downloading File...")
            request.setTitle(File(url).name)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                File(url).name
            )
            downloadManager.enqueue(request)
        } catch (e: Exception) {
            onError(e)
        }
    }


}
