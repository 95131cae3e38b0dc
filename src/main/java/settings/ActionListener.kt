package settings

/** A tap that hands on a link (a StoreAbout) or a value (a String). */
typealias ActionListener = (Any) -> Unit
