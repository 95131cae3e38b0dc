package callbacks

/** A product screen's callback with what was tapped. */
typealias UploadFileCallback = (Any?) -> Unit
