/*
 * Inflates a product cell and holds its image, title and price.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/product_cell. */
class ProductCellBinding private constructor(override val root: ConstraintLayout, val ivProduct: ImageView, val productTitle: TextView, val productPrice: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductCellBinding {
            // Inflating against the parent while staying detached gives the cell layout params
            // from the parent. It also returns the cell itself, whereas attaching during inflation
            // would return the parent.
            val view = inflater.inflate(R.layout.product_cell, parent, false)
            // The cell is attached by hand only when asked to, after inflation.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a ConstraintLayout, and all three ids must exist.
         */
        fun bind(view: View) = ProductCellBinding(view as ConstraintLayout, view.findViewById(R.id.ivProduct)!!, view.findViewById(R.id.productTitle)!!, view.findViewById(R.id.productPrice)!!)
    }
}
