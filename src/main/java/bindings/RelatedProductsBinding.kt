/*
 * Wraps the related products layout, which holds a label above a RecyclerView of products. inflate
 * passes the inflated view straight to bind.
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

/** Binding of layout/related_products. */
class RelatedProductsBinding private constructor(override val root: LinearLayout, val labelTv: TextView, val rvProducts: RecyclerView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RelatedProductsBinding =
            bind(inflater.inflate(R.layout.related_products, parent, attachToParent))

        /**
         * A missing labelTv or rvProducts id throws at the !!, and a root other than LinearLayout
         * throws on the cast.
         */
        fun bind(view: View) = RelatedProductsBinding(view as LinearLayout, view.findViewById(R.id.labelTv)!!, view.findViewById(R.id.rvProducts)!!)
    }
}
