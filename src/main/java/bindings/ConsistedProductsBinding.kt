/*
 * Wraps layout/consisted_products: a title, a display-all text and the products RecyclerView, all
 * found once by bind.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/consisted_products. */
class ConsistedProductsBinding private constructor(override val root: LinearLayout, val tvTitle: TextView, val tvDisplayAll: TextView, val rvProducts: RecyclerView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConsistedProductsBinding =
            bind(inflater.inflate(R.layout.consisted_products, parent, attachToParent))

        /**
         * Only looks up views; rvProducts gets no adapter here. Each id must exist or its !!
         * throws.
         */
        fun bind(view: View) = ConsistedProductsBinding(view as LinearLayout, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.tvDisplayAll)!!, view.findViewById(R.id.rvProducts)!!)
    }
}
