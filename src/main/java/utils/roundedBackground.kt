/*
 * Reorders its arguments for roundedRectDrawable, which takes stroke width, stroke colour, radius,
 * then fill.
 */
package utils

import app.utils.roundedRectDrawable

fun roundedBackground(backgroundColor: Int, strokeColor: Int, strokeWidth: Int, cornerRadius: Float) =
    roundedRectDrawable(strokeWidth, strokeColor, cornerRadius, backgroundColor)
