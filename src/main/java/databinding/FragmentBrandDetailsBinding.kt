/*
 * Binds the brand details layout: a logo, a title, an empty-state view and the product list under
 * a LinearLayout root. bind resolves them all in one call.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.EmptyStateView

/** Binding of layout/fragment_brand_details. */
class FragmentBrandDetailsBinding private constructor(
    override val root: LinearLayout,
    val ivBrandLogo: ImageView,
    val tvTitle: TextView,
    val emptyView: EmptyStateView,
    val rvProducts: RecyclerView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBrandDetailsBinding =
            bind(inflater.inflate(R.layout.fragment_brand_details, parent, attachToParent))

        /**
         * The ids use two styles (iv_brand_logo and tv_title beside emptyView and rvProducts) and
         * do not always match the field names. Renaming an id in the layout means editing the R.id
         * reference here, not the field.
         */
        fun bind(view: View) = FragmentBrandDetailsBinding(
            view as LinearLayout, view.findViewById(R.id.iv_brand_logo)!!, view.findViewById(R.id.tv_title)!!,
            view.findViewById(R.id.emptyView)!!, view.findViewById(R.id.rvProducts)!!,
        )
    }
}
