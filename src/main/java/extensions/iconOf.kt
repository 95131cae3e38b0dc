/*
 * Turns a code point into its icon text through iconText.
 */
package extensions

import utils.iconText

fun iconOf(codePoint: Int) = codePoint.iconText()
