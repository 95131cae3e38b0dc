/*
 * Applies a stock update for a variant. It stores the variant id, using 0 when null, and refreshes
 * the price. It then updates the cart total's stock state and the options view's maximum quantity.
 */
package productoptions

import androidx.core.view.isVisible
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment

class StockUpdateHandler(
    private val fragment: ProductOptionSheetFragment,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(stock: Any?, variantId: Any?, maxQuantity: Any?): Any {
        fragment.variantId = variantId as Long? ?: 0L
        fragment.updatePrice()
        if (fragment.product.features?.availabilityNotify == null) {
            // Only without availability notification is the out-of-stock alert hidden when stock
            // is false or null.
            if (stock != true) fragment.binding?.cartTotalView?.let { it.binding.tvAlertOutOfStock.isVisible = false }
        }

        // Only a stock value of exactly true counts as in stock, so null passes false.
        fragment.binding?.cartTotalView?.updateTotal(fragment.product, stock == true)
        fragment.binding?.optionsView?.setMaxQuantity(maxQuantity as Int?)
        return Unit
    }
}
