package settings

/** A tap that hands on a value, such as the path of the screen to open. */
typealias StringAction = (String) -> Unit
