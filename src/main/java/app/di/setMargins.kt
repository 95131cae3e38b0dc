/*
 * Sets a view's margins in px; views without margin layout params stay unchanged.
 */
package app.di

import android.view.View

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) = ViewUtils.setMargins(this, left, top, right, bottom)
