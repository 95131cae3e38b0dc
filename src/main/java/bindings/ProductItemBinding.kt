/*
 * Wraps the product item layout: the product image, promotion label, name, current and previous
 * price, tax note, discount and share button. inflate inflates the layout and passes the view to
 * bind, which casts the root to LinearLayout and finds each child by id.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.google.android.material.imageview.ShapeableImageView

/** Binding of layout/product_item. */
class ProductItemBinding private constructor(override val root: LinearLayout, val ivProduct: ShapeableImageView, val tvPromotion: TextView, val tvName: TextView, val tvPrice: TextView, val tvPreviousPrice: TextView, val tvTaxIncluded: TextView, val tvDiscount: TextView, val btnShare: View) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductItemBinding =
            bind(inflater.inflate(R.layout.product_item, parent, attachToParent))

        /**
         * Every id is forced with !!, so one missing child fails the whole bind. btnShare is typed
         * as a plain View, so it accepts whatever view type the layout puts there.
         */
        fun bind(view: View) = ProductItemBinding(view as LinearLayout, view.findViewById(R.id.ivProduct)!!, view.findViewById(R.id.tvPromotion)!!, view.findViewById(R.id.tvName)!!, view.findViewById(R.id.tvPrice)!!, view.findViewById(R.id.tvPreviousPrice)!!, view.findViewById(R.id.tvTaxIncluded)!!, view.findViewById(R.id.tvDiscount)!!, view.findViewById(R.id.btnShare)!!)
    }
}
