/*
 * Sets a click listener that runs action and ignores its return value.
 */
package utils

import android.view.View

fun View.setClickAction(action: (View) -> Any?) = setOnClickListener { action(it) }
