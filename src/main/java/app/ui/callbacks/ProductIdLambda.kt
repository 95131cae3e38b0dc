/*
 * For type 0, returns the product id from a QuickOrderSheetFragment's arguments. Any other type
 * returns the fragment itself.
 */
package app.ui.callbacks

import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment

class ProductIdLambda(
    @JvmField val target: QuickOrderSheetFragment,
    @JvmField val type: Int
) : () -> Any? {

    override operator fun invoke(): Any? = when (type) {
        // Both missing arguments and a missing key give 0L.
        0 -> target.arguments?.getLong("product_id") ?: 0L
        else -> target
    }
}
