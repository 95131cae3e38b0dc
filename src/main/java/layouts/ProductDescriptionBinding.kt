/*
 * Holds typed references to the product description layout's views, made either by inflating the
 * layout or by binding a view that is already inflated. inflate only passes the new view to bind,
 * so both paths share the same lookups and the same requirements. Every field is fixed when the
 * binding is built, so callers reach the expand controls, web view, options, branch availability,
 * installments, custom fields and size guide without searching the tree again.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.ElmerioWebView
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/product_description. */
class ProductDescriptionBinding private constructor(override val root: LinearLayout, val fadeView: View?, val expandButton: ElmerioTextWithIconView, val webView: ElmerioWebView, val tvDetailsTitle: TextView, val layoutDetails: LinearLayout, val webViewContainer: FrameLayout, val tvShowMore: ElmerioTextWithIconView, val tvOptionsTitle: TextView, val tvEditOptions: TextView, val tvSizeGuideTitle: TextView, val tvShowSizeGuide: TextView, val tvSelectBranch: TextView, val tvBranchName: TextView, val tvAvailability: TextView, val optionsContainer: LinearLayout, val rvSelectedOption: RecyclerView, val availabilityContainer: LinearLayout, val containerInstallments: LinearLayout, val rvInstallments: RecyclerView, val rvCustomFields: RecyclerView, val sizeGuideContainer: LinearLayout) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductDescriptionBinding =
            bind(inflater.inflate(R.layout.product_description, parent, attachToParent))

        /**
         * The root must be a LinearLayout. fadeView is the one view allowed to be missing and is
         * then null; any other id that is absent throws a NullPointerException at its !!. The
         * arguments follow the constructor's order, so adding a view means adding it in the same
         * place in both.
         */
        fun bind(view: View) = ProductDescriptionBinding(view as LinearLayout, view.findViewById(R.id.fadeView), view.findViewById(R.id.expandButton)!!, view.findViewById(R.id.webView)!!, view.findViewById(R.id.tvDetailsTitle)!!, view.findViewById(R.id.layoutDetails)!!, view.findViewById(R.id.webViewContainer)!!, view.findViewById(R.id.tvShowMore)!!, view.findViewById(R.id.tvOptionsTitle)!!, view.findViewById(R.id.tvEditOptions)!!, view.findViewById(R.id.tvSizeGuideTitle)!!, view.findViewById(R.id.tvShowSizeGuide)!!, view.findViewById(R.id.tvSelectBranch)!!, view.findViewById(R.id.tvBranchName)!!, view.findViewById(R.id.tvAvailability)!!, view.findViewById(R.id.optionsContainer)!!, view.findViewById(R.id.rvSelectedOption)!!, view.findViewById(R.id.availabilityContainer)!!, view.findViewById(R.id.containerInstallments)!!, view.findViewById(R.id.rvInstallments)!!, view.findViewById(R.id.rvCustomFields)!!, view.findViewById(R.id.sizeGuideContainer)!!)
    }
}
