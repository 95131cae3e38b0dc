/*
 * Binds the wish list screen's title, product RecyclerView and empty-state view under a
 * LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.EmptyStateView

/** Binding of layout/wish_list. */
class WishListBinding private constructor(
    override val root: LinearLayout,
    val tvTitle: TextView,
    val rvProducts: RecyclerView,
    val emptyView: EmptyStateView,
) : ViewBinding {
    companion object {
        /**
         * Forwards the inflated wish_list view to bind.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WishListBinding =
            bind(inflater.inflate(R.layout.wish_list, parent, attachToParent))

        /**
         * All three ids must be present, or !! throws NullPointerException; tv_title and emptyView
         * are the same ids SheetBinding uses, but they are resolved only within this layout.
         */
        fun bind(view: View) = WishListBinding(view as LinearLayout, view.findViewById(R.id.tv_title)!!, view.findViewById(R.id.rvProducts)!!, view.findViewById(R.id.emptyView)!!)
    }
}
