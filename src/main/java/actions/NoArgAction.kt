package actions

/** A callback without an argument. */
typealias NoArgAction = () -> Unit
