package callbacks

/** A product screen's callback with what was tapped. */
typealias SelectionCallback = (Any?) -> Unit
