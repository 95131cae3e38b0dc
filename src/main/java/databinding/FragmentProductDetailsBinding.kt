/*
 * Binds the product details layout: image and detail lists, a tags text and a quick-order button
 * under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_product_details. */
class FragmentProductDetailsBinding private constructor(override val root: LinearLayout, val rvImages: RecyclerView, val rvDetails: RecyclerView, val tvTags: TextView, val btnQuickOrder: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProductDetailsBinding =
            bind(inflater.inflate(R.layout.fragment_product_details, parent, attachToParent))

        /**
         * All four children are required. A missing id throws NullPointerException and a
         * non-LinearLayout root throws ClassCastException, both before the binding exists.
         */
        fun bind(view: View) = FragmentProductDetailsBinding(view as LinearLayout, view.findViewById(R.id.rvImages)!!, view.findViewById(R.id.rvDetails)!!, view.findViewById(R.id.tvTags)!!, view.findViewById(R.id.btnQuickOrder)!!)
    }
}
