/*
 * Binds the image layout: a FrameLayout root wrapping one ShapeableImageView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.google.android.material.imageview.ShapeableImageView

/** Binding of layout/image. */
class ImageBinding private constructor(override val root: FrameLayout, val sivImage: ShapeableImageView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageBinding =
            bind(inflater.inflate(R.layout.image, parent, attachToParent))

        /**
         * The field sivImage maps to the snake-case id siv_image. bind throws if the root class or
         * that id does not match.
         */
        fun bind(view: View) = ImageBinding(view as FrameLayout, view.findViewById(R.id.siv_image)!!)
    }
}
