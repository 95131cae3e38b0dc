/*
 * Binds the square item layout: a FrameLayout root wrapping a ConstraintLayout main view, with an
 * image box, the rounderImage view and a title.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/square_item. */
class SquareItemBinding private constructor(
    override val root: FrameLayout,
    val mainView: ConstraintLayout,
    val imageBox: View,
    val rounderImage: ImageView,
    val tvTitle: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SquareItemBinding =
            bind(inflater.inflate(R.layout.square_item, parent, attachToParent))

        /**
         * imageBox is kept as a plain View; the root must be a FrameLayout or the cast throws, and
         * each missing id throws on !!.
         */
        fun bind(view: View) = SquareItemBinding(view as FrameLayout, view.findViewById(R.id.mainView)!!, view.findViewById(R.id.imageBox)!!, view.findViewById(R.id.rounderImage)!!, view.findViewById(R.id.tvTitle)!!)
    }
}
