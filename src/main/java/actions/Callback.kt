package actions

/** A callback without an argument, as the product rows' refresh. */
typealias Callback = () -> Unit
