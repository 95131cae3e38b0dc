/*
 * Binds the product options layout's views, either by inflating it or from an existing view;
 * inflate simply passes the new view to bind.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.product.options.OptionSelectionHost
import bindings.GiftSectionBinding
import com.elmerio.R

/** Binding of layout/product_options. */
class ProductOptionsBinding private constructor(override val root: LinearLayout, val optionsView: OptionSelectionHost, val tvDetailsTitle: TextView, val tvDisplayAll: TextView, val loyaltyLayout: GiftSectionBinding, val layoutDetails: LinearLayout, val containerInstallments: LinearLayout, val rvInstallments: RecyclerView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductOptionsBinding =
            bind(inflater.inflate(R.layout.product_options, parent, attachToParent))

        /**
         * The loyalty layout gets its own nested GiftSectionBinding over the included view.
         * optionsView must be an OptionSelectionHost, and every id here is required, so a missing
         * one throws at its !!.
         */
        fun bind(view: View) = ProductOptionsBinding(view as LinearLayout, view.findViewById(R.id.optionsView)!!, view.findViewById(R.id.tvDetailsTitle)!!, view.findViewById(R.id.tvDisplayAll)!!, GiftSectionBinding.bind(view.findViewById(R.id.loyaltyLayout)!!), view.findViewById(R.id.layoutDetails)!!, view.findViewById(R.id.containerInstallments)!!, view.findViewById(R.id.rvInstallments)!!)
    }
}
