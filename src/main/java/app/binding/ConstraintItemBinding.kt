/*
 * View binding for constraint_item: inflate inflates the layout and hands it to bind, which casts
 * the root to ConstraintLayout and finds siv_image.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/constraint_item. */
class ConstraintItemBinding private constructor(override val root: ConstraintLayout, val sivImage: AppCompatImageView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConstraintItemBinding =
            bind(inflater.inflate(R.layout.constraint_item, parent, attachToParent))

        /**
         * Throws if the view is not that layout's root or has no siv_image.
         */
        fun bind(view: View) = ConstraintItemBinding(view as ConstraintLayout, view.findViewById(R.id.siv_image)!!)
    }
}
