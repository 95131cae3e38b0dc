package helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/** Turns picked images into files to upload. */
class ImageUploadHelper {
    var currentCameraImagePath: String? = null

    /** A copy of the image at [uri] in the app's cache, or null when it cannot be read. */
    fun getFile(context: Context, uri: Uri): File? = context.contentResolver.openInputStream(uri)?.use { input ->
        File.createTempFile("upload", ".jpg", context.cacheDir).also { file -> file.outputStream().use { input.copyTo(it) } }
    }

    /** The camera's capture, written to a new file in the cache whose path is kept in [currentCameraImagePath]. */
    fun getCameraIntent(context: Context): Intent {
        val file = File.createTempFile("camera", ".jpg", context.cacheDir).also { currentCameraImagePath = it.path }
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.elmerio.fileprovider", file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }
}
