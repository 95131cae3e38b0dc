package actions

/** A callback of one argument. */
typealias OneArgAction = (Any?) -> Unit
