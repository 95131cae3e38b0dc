/*
 * Wraps a sheet with a back button, a title and an embedded web view for extra product details.
 * inflate creates the sheet from its layout, and bind finds the three children by id under a
 * LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.ElmerioWebView

/** Binding of layout/more_product_details_sheet. */
class MoreProductDetailsSheetBinding private constructor(override val root: LinearLayout, val backBtn: ImageButton, val titleTv: TextView, val webView: ElmerioWebView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MoreProductDetailsSheetBinding =
            bind(inflater.inflate(R.layout.more_product_details_sheet, parent, attachToParent))

        /**
         * A missing backBtn, titleTv or webView id throws instead of returning a binding.
         */
        fun bind(view: View) = MoreProductDetailsSheetBinding(view as LinearLayout, view.findViewById(R.id.backBtn)!!, view.findViewById(R.id.titleTv)!!, view.findViewById(R.id.webView)!!)
    }
}
