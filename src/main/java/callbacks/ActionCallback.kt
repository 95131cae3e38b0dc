package callbacks

/** A product screen's callback with what was tapped. */
typealias ActionCallback = (Any?) -> Unit
