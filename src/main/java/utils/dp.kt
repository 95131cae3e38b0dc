/*
 * Converts a dp value to pixels by handing it to ViewUtils.dpToPx.
 */
package utils

import app.di.ViewUtils

fun dp(value: Float) = ViewUtils.dpToPx(value)
