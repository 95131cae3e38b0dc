/*
 * Gives the view model the repository's price-update flow for one item id, along with result
 * handler 5.
 */
package app.cart.actions

import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.models.Price
import kotlinx.coroutines.CoroutineScope

/** Updates the price of a cart item. */
class UpdateCartItemPriceAction(
    private val viewModel: CartViewModel,
    private val itemId: Long,
    private val price: Price,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // withoutCoupon is fixed to true here; callers of this action cannot change it.
        viewModel.handleRequest(
            viewModel.cartRepository.updatePrice(itemId, price, withoutCoupon = true),
            CartResultHandler(viewModel, 5)
        )
    }
}
