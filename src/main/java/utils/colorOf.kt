/*
 * Gives the same result as colorFrom: the colour resource resolved against this view's context.
 */
package utils

import android.view.View

fun View.colorOf(colorId: Int) = colorFrom(colorId)
