package callbacks

/** A product screen's callback with what was tapped. */
typealias CurrencyListToken = (Any?) -> Unit
