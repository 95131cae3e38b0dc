/*
 * Wraps the product details screen under a LinearLayout root: two FrameLayout containers for the
 * details and the comments, an options view and an add-to-cart button. The containers are exposed
 * as plain frames, and this binding puts nothing into them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.product.options.OptionSelectionHost
import com.elmerio.R

/** Binding of layout/product_details. */
class ProductDetailsBinding private constructor(override val root: LinearLayout, val containerDetails: FrameLayout, val commentsContainer: FrameLayout, val optionsView: OptionSelectionHost, val btnAddToCart: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductDetailsBinding =
            bind(inflater.inflate(R.layout.product_details, parent, attachToParent))

        /**
         * Each of the four ids must be present; any gap throws.
         */
        fun bind(view: View) = ProductDetailsBinding(view as LinearLayout, view.findViewById(R.id.containerDetails)!!, view.findViewById(R.id.commentsContainer)!!, view.findViewById(R.id.optionsView)!!, view.findViewById(R.id.btnAddToCart)!!)
    }
}
