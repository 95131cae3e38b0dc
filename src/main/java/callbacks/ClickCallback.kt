package callbacks

/** A tap that carries nothing. */
typealias ClickCallback = () -> Unit
