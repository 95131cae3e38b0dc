/*
 * Puts icon on the text's start side and clears the other three drawables.
 */
package utils

import android.graphics.drawable.Drawable
import android.widget.TextView

fun TextView.setIconDrawable(icon: Drawable) = setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
