package callbacks

/** A tap on a row that carries its link. */
typealias IntCallback = (String?) -> Unit
