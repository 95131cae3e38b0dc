/*
 * Replaces the file in a shared reference with its compressed copy, but only when the name's last
 * dot-separated part is png or jpg.
 */
package app.di

import app.compression.ImageCompressor
import java.io.File
import kotlin.jvm.internal.Ref

class ImageCompressionLambda(val file: Ref.ObjectRef<File>, val context: android.content.Context) {
    //only for images
    suspend fun invoke() {


        val validateTypes = listOf("png", "jpg")
        if (file.element.name.split(".").last() in validateTypes) {
            file.element = ImageCompressor.compress(context, file.element)
        }

    }
}
