package callbacks

/** A product screen's callback with what was tapped. */
typealias ItemCallback = (Any?) -> Unit
