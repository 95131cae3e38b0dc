/*
 * Same as setCornerRadius; corners are given start-top, end-top, end-bottom, start-bottom.
 */
package utils

import com.google.android.material.imageview.ShapeableImageView

fun ShapeableImageView.setCornerRadii(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float) =
    setCornerRadius(topStart, topEnd, bottomEnd, bottomStart)
