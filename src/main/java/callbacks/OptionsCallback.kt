package callbacks

/** A tap that carries nothing. */
typealias OptionsCallback = () -> Unit
