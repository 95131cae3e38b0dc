/*
 * Wraps the product_image_cell layout and exposes its product ImageView as ivProduct.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/product_image_cell. */
class ProductImageCellBinding private constructor(override val root: FrameLayout, val ivProduct: ImageView) : ViewBinding {
    companion object {
        /**
         * Inflates with no parent, so the root's layout_ attributes are not turned into layout
         * params; the caller sets them when adding the view.
         */
        fun inflate(inflater: LayoutInflater): ProductImageCellBinding = bind(inflater.inflate(R.layout.product_image_cell, null, false))

        fun bind(view: View) = ProductImageCellBinding(view as FrameLayout, view.findViewById(R.id.iv_product)!!)
    }
}
