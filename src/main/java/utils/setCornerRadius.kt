/*
 * Hands this view and its four radii, in the same order, to ImageLoader.setCornerRadius.
 */
package utils

import app.di.ImageLoader
import com.google.android.material.imageview.ShapeableImageView

fun ShapeableImageView.setCornerRadius(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float) =
    ImageLoader.setCornerRadius(this, topStart, topEnd, bottomEnd, bottomStart)
