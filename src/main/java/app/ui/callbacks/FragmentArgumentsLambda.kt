/*
 * Supplies values taken from a ProductGroupSheetFragment, chosen by type: type 0 gives the cart
 * flag, type 1 gives the consisted products list, and any other type gives the fragment itself.
 */
package app.ui.callbacks

import android.os.Build
import android.os.Parcelable

import com.elmerio.features.store.productDetails.subControllers.ProductGroupSheetFragment

import app.bundle.BundleUtils

class FragmentArgumentsLambda(
    @JvmField val target: ProductGroupSheetFragment,
    @JvmField val type: Int
) : () -> Any? {

    override operator fun invoke(): Any? = when (type) {
        0 -> target.arguments?.getBoolean("is_from_cart") as Boolean
        1 -> target.arguments?.let {
            // On API 33 and above, the list is read through BundleUtils. Older versions use
            // getParcelableArrayList. Missing arguments yield null.
            if (Build.VERSION.SDK_INT >= 33) BundleUtils.getConsistedProducts(it)
            else it.getParcelableArrayList<Parcelable>("consisted_products")
        }
        else -> target
    }
}
