package settings

/** A tap on the account list's footer. */
typealias FooterCallback = () -> Unit
