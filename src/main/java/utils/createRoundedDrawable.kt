/*
 * Same as roundedDrawable: a GradientDrawable with this corner radius and fill colour.
 */
package utils

fun createRoundedDrawable(cornerRadius: Float, backgroundColor: Int) = roundedDrawable(cornerRadius, backgroundColor)
