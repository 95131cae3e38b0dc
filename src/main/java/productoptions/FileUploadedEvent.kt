package productoptions

/** The options sheet's upload answered with the file's [path]. */
data class FileUploadedEvent(val path: String)
