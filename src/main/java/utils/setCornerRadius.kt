package utils

import app.di.ImageLoader
import com.google.android.material.imageview.ShapeableImageView

fun ShapeableImageView.setCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) =
    ImageLoader.setCornerRadius(this, topLeft, topRight, bottomRight, bottomLeft)
