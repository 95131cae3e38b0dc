/*
 * Builds layout params for the given sizes through ViewUtils.createLayoutParams.
 */
package utils

import app.di.LayoutSize
import app.di.ViewUtils

fun layoutParamsOf(width: LayoutSize, height: LayoutSize) = ViewUtils.createLayoutParams(width, height)
