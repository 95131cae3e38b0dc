package app.compression

import android.content.Context
import id.zelory.compressor.Compressor
import java.io.File

/** Compresses an image before its upload, with the Compressor library's defaults. */
object ImageCompressor {
    suspend fun compress(context: Context, file: File): File = Compressor.compress(context, file)
}
