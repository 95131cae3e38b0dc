/*
 * Opens the availability-notify screen for the current product and variant from the option sheet,
 * and adds it to the back stack.
 */
package productoptions

import app.lorraVik.AvailabilityNotifyRoute
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment

class AvailabilityNotifyAction(private val fragment: ProductOptionSheetFragment) : () -> Any {
    override fun invoke(): Any {
        // Nothing happens when the product has no availabilityNotify feature.
        fragment.product.features?.availabilityNotify?.let {
            fragment.navigateTo(
                destination = AvailabilityNotifyRoute(
                    fragment.product.id,
                    fragment.variantId,
                    it,
                ),
                addToBackStack = true,
            )
        }
        return Unit
    }
}
