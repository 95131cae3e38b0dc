/*
 * Wraps layout/cart_summary: a title text plus three SummaryRowView rows for the products total,
 * the discount and the grand total.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.SummaryRowView

/** Binding of layout/cart_summary. */
class CartSummaryBinding private constructor(
    override val root: LinearLayout,
    val tvSummaryTitle: TextView,
    val productsTotalView: SummaryRowView,
    val discountView: SummaryRowView,
    val totalView: SummaryRowView,
) : ViewBinding {
    companion object {
        /**
         * The parent and attach flag default to null and false, so a bare inflate(inflater) gives
         * a detached view with no layout params from a parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CartSummaryBinding =
            bind(inflater.inflate(R.layout.cart_summary, parent, attachToParent))

        /**
         * The three rows share one type, so swapping two of their ids in the layout still binds
         * but fills the wrong row.
         */
        fun bind(view: View) = CartSummaryBinding(
            view as LinearLayout,
            view.findViewById(R.id.tvSummaryTitle)!!,
            view.findViewById(R.id.productsTotalView)!!,
            view.findViewById(R.id.discountView)!!,
            view.findViewById(R.id.totalView)!!,
        )
    }
}
