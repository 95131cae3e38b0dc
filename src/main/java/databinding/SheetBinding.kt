/*
 * Binds the cart layout fragment_cart: a title, the cart RecyclerView, an empty-state view and a
 * totals view under one LinearLayout root, resolved by bind right after inflate.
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
import com.elmerio.views.CartTotalView
import com.elmerio.views.EmptyStateView

/** Binding of the cart tab (layout/fragment_cart). */
class SheetBinding private constructor(
    override val root: LinearLayout,
    val tvTitle: TextView,
    val rvCart: RecyclerView,
    val emptyView: EmptyStateView,
    val cartTotalView: CartTotalView,
) : ViewBinding {
    companion object {
        /**
         * parent and attachToParent default to null and false, so inflate(inflater) alone returns
         * a detached cart view.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SheetBinding =
            bind(inflater.inflate(R.layout.fragment_cart, parent, attachToParent))

        /**
         * Each of the four child ids must exist, or !! throws.
         */
        fun bind(view: View) = SheetBinding(
            view as LinearLayout,
            view.findViewById(R.id.tv_title)!!,
            view.findViewById(R.id.rvCart)!!,
            view.findViewById(R.id.emptyView)!!,
            view.findViewById(R.id.cartTotalView)!!,
        )
    }
}
