/*
 * Binds the product options layout: a close control typed as TextView, an options host and a cart
 * total view under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.product.options.OptionSelectionHost
import com.elmerio.R
import com.elmerio.views.CartTotalView

/** Binding of layout/fragment_product_options. */
class FragmentProductOptionsBinding private constructor(override val root: LinearLayout, val btnClose: TextView, val optionsView: OptionSelectionHost, val cartTotalView: CartTotalView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProductOptionsBinding =
            bind(inflater.inflate(R.layout.fragment_product_options, parent, attachToParent))

        /**
         * The view with id optionsView must be an OptionSelectionHost. Any other view class there
         * fails the cast inside bind.
         */
        fun bind(view: View) = FragmentProductOptionsBinding(view as LinearLayout, view.findViewById(R.id.btnClose)!!, view.findViewById(R.id.optionsView)!!, view.findViewById(R.id.cartTotalView)!!)
    }
}
