package utils

import android.content.Context
import android.net.Uri
import helpers.ImageUploadHelper

/** The picked files as files. */
object FileUtils {
    /** A copy of [uri]'s content in the cache (ImageUploadHelper's getFile). */
    fun getFile(context: Context, uri: Uri) = ImageUploadHelper().getFile(context, uri)!!
}
