/*
 * Turns a colour string into a colour through ColorUtils.parseColor.
 */
package utils

import app.di.ColorUtils

fun parseHexColor(color: String?) = ColorUtils.parseColor(color)
