package settings

/** A tap that hands on a link or value. */
typealias ActionListener = (String) -> Unit
