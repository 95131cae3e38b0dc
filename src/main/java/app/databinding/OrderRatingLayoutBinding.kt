/*
 * Inflates the order rating layout and holds its title text.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/order_rating_layout. */
class OrderRatingLayoutBinding private constructor(
    override val root: FrameLayout,
    val tvTitle: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.order_rating_layout, parent, attachToParent))

        /**
         * The root is cast to FrameLayout, and tv_title is required. Either mismatch throws an
         * exception when the view is bound.
         */
        fun bind(view: View) = OrderRatingLayoutBinding(
            view as FrameLayout,
            view.findViewById(R.id.tv_title)!!,
        )
    }
}
