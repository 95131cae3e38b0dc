/*
 * Binds the image title layout: a ShapeableImageView and a title under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.google.android.material.imageview.ShapeableImageView

/** Binding of layout/image_title. */
class ImageTitleBinding private constructor(
    override val root: LinearLayout,
    val rounderImage: ShapeableImageView,
    val tvTitle: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageTitleBinding =
            bind(inflater.inflate(R.layout.image_title, parent, attachToParent))

        /**
         * The field rounderImage keeps the id's own spelling. bind fails on a missing id or a root
         * that is not a LinearLayout.
         */
        fun bind(view: View) = ImageTitleBinding(view as LinearLayout, view.findViewById(R.id.rounderImage)!!, view.findViewById(R.id.tvTitle)!!)
    }
}
