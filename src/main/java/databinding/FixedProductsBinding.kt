/*
 * Binds a product section: a title, a show-all text and a product list under a LinearLayout root.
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

/** Binding of layout/fixed_products. */
class FixedProductsBinding private constructor(
    override val root: LinearLayout,
    val tvSectionTitle: TextView,
    val tvShowAll: TextView,
    val productsView: RecyclerView,
) : ViewBinding {
    companion object {
        /**
         * The parent and attach flag go straight to LayoutInflater, so attaching hands the parent
         * to bind.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FixedProductsBinding =
            bind(inflater.inflate(R.layout.fixed_products, parent, attachToParent))

        /**
         * Each lookup throws a NullPointerException if its id is missing.
         */
        fun bind(view: View) = FixedProductsBinding(view as LinearLayout, view.findViewById(R.id.tvSectionTitle)!!, view.findViewById(R.id.tvShowAll)!!, view.findViewById(R.id.productsView)!!)
    }
}
