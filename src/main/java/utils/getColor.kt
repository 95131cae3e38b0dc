/*
 * Resolves a colour resource for a view through ViewUtils.getColor.
 */
package utils

import android.view.View
import app.di.ViewUtils

fun getColor(view: View, colorId: Int) = ViewUtils.getColor(view, colorId)
