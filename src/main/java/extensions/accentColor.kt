/*
 * Returns primaryColor's result under the name accentColor.
 */
package extensions

import utils.primaryColor

fun accentColor() = primaryColor()
