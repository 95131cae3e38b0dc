/*
 * Applies four separate corner sizes to a ShapeableImageView's shape.
 */
package app.di

import com.google.android.material.imageview.ShapeableImageView

/** Image view helpers. */
object ImageLoader {
    fun setCornerRadius(view: ShapeableImageView, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // Builds on the view's current model, so its other shape settings stay; each corner size
        // is in px.
        view.shapeAppearanceModel = view.shapeAppearanceModel.toBuilder().setTopLeftCornerSize(topLeft)
            .setTopRightCornerSize(topRight).setBottomRightCornerSize(bottomRight).setBottomLeftCornerSize(bottomLeft).build()
    }
}
