package files

import android.content.Context
import java.io.File

/** Copies picked files into the app's cache before their upload. */
object FileCopier {
    /** A copy of [file] in [context]'s cache, under the same name. */
    fun copy(context: Context, file: File): File = file.copyTo(File(File(context.cacheDir, "copies").apply { mkdirs() }, file.name), true)
}
