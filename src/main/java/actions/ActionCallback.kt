package actions

/** A tap that carries nothing. */
typealias ActionCallback = () -> Unit
