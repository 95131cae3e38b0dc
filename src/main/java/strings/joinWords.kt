/*
 * Null parts become empty: joinWords(null, " - ", "B") gives " - B".
 */
package strings

fun joinWords(first: String?, separator: String, second: String?) = "${first.orEmpty()}$separator${second.orEmpty()}"
