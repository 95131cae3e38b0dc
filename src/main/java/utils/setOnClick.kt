/*
 * Extension form of ViewExtensions.setOnClick for this view.
 */
package utils

import android.view.View

fun View.setOnClick(onClick: (View) -> Unit) = ViewExtensions.setOnClick(this, onClick)
