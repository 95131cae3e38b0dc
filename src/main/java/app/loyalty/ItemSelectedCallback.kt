package app.loyalty

/** A tap that selects a row's item. */
typealias ItemSelectedCallback = (Any?) -> Unit
