package productoptions

/** An upload for a file option answered with the stored file's [path]. */
data class FilePathEvent(val path: String)
