/*
 * Returns whatever ColorUtils.isRtl reports for right-to-left layout.
 */
package utils

import app.di.ColorUtils

fun isRtl() = ColorUtils.isRtl()
