/*
 * Binds a layout whose root is the product list itself. There is no bind function, so inflate is
 * the only way to build one.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_products_list_restaurant. */
class FragmentProductsListRestaurantBinding private constructor(override val root: RecyclerView) : ViewBinding {
    /**
     * This is the same object as root.
     */
    val productsList = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentProductsListRestaurantBinding(inflater.inflate(R.layout.fragment_products_list_restaurant, parent, attachToParent) as RecyclerView)
    }
}
