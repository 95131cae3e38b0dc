/*
 * Binds the products category layout: a title, a Material TabLayout, a SwipeRefreshLayout and the
 * product list under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.google.android.material.tabs.TabLayout

/** Binding of layout/fragment_products_category. */
class FragmentProductsCategoryBinding private constructor(
    override val root: LinearLayout,
    val tvTitle: TextView,
    val tabs: TabLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val rvProducts: RecyclerView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProductsCategoryBinding =
            bind(inflater.inflate(R.layout.fragment_products_category, parent, attachToParent))

        /**
         * swipeRefresh and rvProducts are looked up separately from the root. findViewById
         * searches the whole subtree, so how the two are nested does not affect the lookup.
         */
        fun bind(view: View) = FragmentProductsCategoryBinding(
            view as LinearLayout, view.findViewById(R.id.tv_title)!!, view.findViewById(R.id.tabs)!!,
            view.findViewById(R.id.swipeRefresh)!!, view.findViewById(R.id.rvProducts)!!,
        )
    }
}
