/*
 * Width in pixels, taken from the system Resources' display metrics rather than from an
 * Activity's.
 */
package utils

import android.content.res.Resources

fun getScreenWidth() = Resources.getSystem().displayMetrics.widthPixels
