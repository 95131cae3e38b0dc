package helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/** Turns picked images into files to upload. */
class ImageUploadHelper {
    var currentCameraImagePath: String? = null

    /** A copy of the image at [uri] in the app's cache, or null when it cannot be read. */
    fun getFile(context: Context, uri: Uri): File? = context.contentResolver.openInputStream(uri)?.use { input ->
        File.createTempFile("upload", ".jpg", context.cacheDir).also { file -> file.outputStream().use { input.copyTo(it) } }
    }

    fun getCameraIntent(context: Context): Intent =
        TODO("R-orders: the camera intent whose photo is written to currentCameraImagePath")
}
